// Stand-in for the old AdMob SDK's AdSize: the banner size that RainDrop asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
