package com.bratanix.taskPane;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Tints an image toward a colour: each pixel's red, green and blue move toward the colour's by the
 * mix value (0 keeps the image, 1 paints it all in the colour); alpha is kept.
 */
public class ColorTintFilter {

	private final Color mixColor;
	private final float mixValue;

	public ColorTintFilter(Color mixColor, float mixValue) {
		this.mixColor = mixColor;
		// Values outside 0..1 are clamped, so 1.5 acts as 1 and -0.2 as 0.
		this.mixValue = Math.max(0f, Math.min(1f, mixValue));
	}

	/**
	 * Writes the tinted src into dst, which may be src itself; with a null dst a new ARGB image of
	 * src's size is made. Returns dst.
	 */
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		int width = src.getWidth();
		int height = src.getHeight();
		if (dst == null) {
			dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		}
		// All pixels are read before any is written, which is what lets dst be src. A dst smaller
		// than src makes setRGB throw.
		int[] pixels = src.getRGB(0, 0, width, height, null, 0, width);
		for (int i = 0; i < pixels.length; i++) {
			int argb = pixels[i];
			int r = mix((argb >> 16) & 0xFF, mixColor.getRed());
			int g = mix((argb >> 8) & 0xFF, mixColor.getGreen());
			int b = mix(argb & 0xFF, mixColor.getBlue());
			pixels[i] = (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
		}
		dst.setRGB(0, 0, width, height, pixels, 0, width);
		return dst;
	}

	private int mix(int component, int tint) {
		// Example: component 100, tint 200 and mix 0.25 give 100 + 100 * 0.25 = 125. The result
		// lies between the two inputs, so it always stays in 0..255.
		return Math.round(component + (tint - component) * mixValue);
	}
}
