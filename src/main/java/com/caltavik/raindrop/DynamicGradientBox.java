/*
 * Cycles a set of top and bottom colors for a rectangle over time. The constructor fills four
 * parallel lists of four entries each, A and B with the top colors and C and D with the matching
 * bottom colors, and starts the current colors at entry 0. Each call to update holds the current
 * colors for totalDelay seconds, then steps the index, wrapping after the last entry, and blends
 * every current color from the previous entry to the new one over transitionDelay seconds. Callers
 * read currentA to currentD after update for drawing.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class DynamicGradientBox {
	/**
	 * Seconds spent holding the current entry; reset to zero both when a blend starts and when it
	 * ends, so the 35-second hold is counted from the end of the blend.
	 */
	private float totalTime = 0;
	private float totalDelay = 35;
	/**
	 * Seconds into the active blend; only advanced while transitioning is true.
	 */
	private float transitionTime = 0;
	private float transitionDelay = 5;
	private boolean transitioning = false;
	
	public  int currentCycle = 0;
	public  int previousCycle = 0;

	public float left;
	public float bottom;
	public float right;
	public float top;

	/**
	 * Each list is indexed by cycle number; A and B hold the same Color objects, as do C and D,
	 * and update only reads them.
	 */
	ArrayList<Color> colorA, colorB, colorC, colorD;
	Color currentA, currentB, currentC, currentD;

	public DynamicGradientBox(float left, float bottom, float right, float top) {
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
		colorA = new ArrayList<Color>(4);
		colorB = new ArrayList<Color>(4);
		colorC = new ArrayList<Color>(4);
		colorD = new ArrayList<Color>(4);
		
		Color color1Top = new Color(0.18431373f, 0.50980395f, 0.7529412f, 1f);
		Color color1Bottom = new Color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		
		Color color2Top = new Color(0.79607844f, 0.5254902f, 0.32156864f, 1f);
		Color color2Bottom = new Color(0.89411765f, 0.6313726f, 0.5254902f, 1f);
		
		Color color3Top = new Color(0.047058824f, 0.09019608f, 0.19607843f, 1f);
		Color color3Bottom = new Color(0.11372549f, 0.16470589f, 0.22745098f, 1f);
		
		Color color4Top = new Color(0.5529412f, 0.22352941f, 0.16862746f, 1f);
		Color color4Bottom = new Color(0.6509804f, 0.34901962f, 0.34901962f, 1f);

		colorA.add(color1Top);
		colorA.add(color2Top);
		colorA.add(color3Top);
		colorA.add(color4Top);
		
		colorB.add(color1Top);
		colorB.add(color2Top);
		colorB.add(color3Top);
		colorB.add(color4Top);
		
		colorC.add(color1Bottom);
		colorC.add(color2Bottom);
		colorC.add(color3Bottom);
		colorC.add(color4Bottom);

		colorD.add(color1Bottom);
		colorD.add(color2Bottom);
		colorD.add(color3Bottom);
		colorD.add(color4Bottom);
		
		// Fresh Color objects rather than list entries, so the per-channel writes in update never
		// change the stored palette.
		currentA = new Color(0.18431373f, 0.50980395f, 0.7529412f, 1f);
		currentB = new Color(0.18431373f, 0.50980395f, 0.7529412f, 1f);
		currentC = new Color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		currentD = new Color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		
	}
	
	public void update(float deltaTime) {
		totalTime += deltaTime;
		if(!transitioning) {
			if(totalTime>totalDelay) {
				previousCycle = currentCycle;
				// Wraps with the list size: with four entries, cycle 3 steps back to 0.
				currentCycle = (currentCycle + 1) % colorA.size();
				totalTime = 0;
				transitioning = true;
				transitionTime = 0;
			}
		} else {
			transitionTime += deltaTime;
			if(transitionTime>=transitionDelay) {
				totalTime = 0;
				transitioning = false;
			} else {
				
				// Blend weight rising from 0 toward 1; at transitionTime 2 of 5 it is 0.4, so each
				// channel becomes 0.4 of the new entry plus 0.6 of the previous one.
				float transDt = transitionTime/transitionDelay;
				
				currentA.r = colorA.get(currentCycle).r * transDt + colorA.get(previousCycle).r * (1 - transDt);
				currentA.g = colorA.get(currentCycle).g * transDt + colorA.get(previousCycle).g * (1 - transDt);
				currentA.b = colorA.get(currentCycle).b * transDt + colorA.get(previousCycle).b * (1 - transDt);
				currentA.a = colorA.get(currentCycle).a * transDt + colorA.get(previousCycle).a * (1 - transDt);
				
				currentB.r = colorB.get(currentCycle).r * transDt + colorB.get(previousCycle).r * (1 - transDt);
				currentB.g = colorB.get(currentCycle).g * transDt + colorB.get(previousCycle).g * (1 - transDt);
				currentB.b = colorB.get(currentCycle).b * transDt + colorB.get(previousCycle).b * (1 - transDt);
				currentB.a = colorB.get(currentCycle).a * transDt + colorB.get(previousCycle).a * (1 - transDt);
				
				currentC.r = colorC.get(currentCycle).r * transDt + colorC.get(previousCycle).r * (1 - transDt);
				currentC.g = colorC.get(currentCycle).g * transDt + colorC.get(previousCycle).g * (1 - transDt);
				currentC.b = colorC.get(currentCycle).b * transDt + colorC.get(previousCycle).b * (1 - transDt);
				currentC.a = colorC.get(currentCycle).a * transDt + colorC.get(previousCycle).a * (1 - transDt);
				
				currentD.r = colorD.get(currentCycle).r * transDt + colorD.get(previousCycle).r * (1 - transDt);
				currentD.g = colorD.get(currentCycle).g * transDt + colorD.get(previousCycle).g * (1 - transDt);
				currentD.b = colorD.get(currentCycle).b * transDt + colorD.get(previousCycle).b * (1 - transDt);
				currentD.a = colorD.get(currentCycle).a * transDt + colorD.get(previousCycle).a * (1 - transDt);
				
			}
		}
	}
}
