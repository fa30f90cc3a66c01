// Stand-in for the old AdMob SDK's AdRequest: an empty request, as there is no ad network here.
package com.google.ads;

public class AdRequest {
}
