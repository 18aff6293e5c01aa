/*
 * Describes one help page: an image path, the image's base size, a bounding size to scale it into,
 * and an ordered list of text snippets, each with a position and wrap lengths. An Advice is made
 * only through its Builder, which gathers the values and hands itself to the private constructor.
 * HelpText objects come only from Builder.addHelpText.
 */
package com.quateria.kingssmith2.states.helpState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Advice {
	private final String imagePath;
	private final float sizeX;
	private final float sizeY;
	private final float maxWidth;
	private final float maxHeight;
	/**
	 * The Advice's own copy of the builder's list, exposed only as a read-only view.
	 */
	private final List<HelpText> texts;
	
	
	private Advice(Builder builder) {
		this.imagePath = builder.imagePath;
		this.sizeX = builder.sizeX;
		this.sizeY = builder.sizeY;
		this.maxWidth = builder.maxWidth;
		this.maxHeight = builder.maxHeight;
		// Copying means that texts added to the same Builder after build() do not change an Advice
		// that has already been built.
		this.texts = new ArrayList<HelpText>(builder.texts);
	}
	
	public String getImagePath() {
		return imagePath;
	}
	public float getSizeX() {
		return sizeX;
	}
	public float getSizeY() {
		return sizeY;
	}
	public float getMaxWidth() {
		return maxWidth;
	}
	public float getMaxHeight() {
		return maxHeight;
	}
	public List<HelpText> getHelpTexts() {
		// Callers cannot add or remove texts, and each HelpText has only getters, so the page
		// cannot be changed from outside.
		return Collections.unmodifiableList(texts);
	}

	public static class Builder {
		private String imagePath;
		/**
		 * Unset values keep Java defaults: 0 for the floats and null for imagePath; build() checks
		 * nothing.
		 */
		private float sizeX;
		private float sizeY;
		private float maxWidth;
		private float maxHeight;
		private final List<HelpText> texts;
		
		
		public Builder() { texts = new ArrayList<HelpText>(); }
		
		public Builder setSizeXY(float sizeX, float sizeY) {
			this.sizeX = sizeX; 
			this.sizeY = sizeY;
			return this;
		}
		public Builder setMaxScaleSize(float width, float height) {
			this.maxWidth = width;
			this.maxHeight = height;
			return this;
		}
		public Builder setImagePath(String imagePath) {
			this.imagePath = imagePath;
			return this;
		}
		/**
		 * Each call appends one text, so texts keep their call order. AdviceGUIBuilder uses x and
		 * y as the text position and passes optimalLength and maxLength to setTextToWrap.
		 */
		public Builder addHelpText(String text, int x, int y, int optimalLength, int maxLength) {
			HelpText helpText = HelpText.newInstance(text, x, y, optimalLength, maxLength);
			texts.add(helpText);
			return this;
		}
		public Advice build() {
			return new Advice(this);
		}
	}
	
	public static class HelpText {
		private final int x, y;
		private final int optimal, max;
		private final String text;
		
		private HelpText(String text, int x, int y, int optimal, int max) {
			this.text = text;
			this.x = x;
			this.y = y;
			this.optimal = optimal;
			this.max = max;
		}
		
		/**
		 * Private, yet Builder can call it because nested classes share private access within
		 * Advice.
		 */
		private static HelpText newInstance(String text, int x, int y, int optimal, int max) {
			return new HelpText(text, x, y, optimal, max);
		}
		
		public String getText() { return text; }
		public int getX() { return x; }
		public int getY() { return y; }
		public int getOptimalLength() { return optimal; }
		public int getMaxLength() { return max; }
	}
}
