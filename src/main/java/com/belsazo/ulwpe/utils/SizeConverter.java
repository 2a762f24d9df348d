/*
 * Turns size text into pixels: plain or px numbers are used as given, millimetres are converted
 * with horizontal dpi, and percentages are taken of the screen width or height.
 */
package com.belsazo.ulwpe.utils;

public class SizeConverter {
	private float xdpi;
	private int screenWidth;
	private int screenHeight;

	public SizeConverter(float xdpi, int screenWidth, int screenHeight) {
		this.xdpi = xdpi;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public float toPX(String size) {
		if ((size == null) || (size.length() == 0))
			return 0;
		if (size.endsWith("mm"))
			return mmToPx(Float.parseFloat(size.substring(0, size.length() - 2)));
		// Every "px" is stripped, and any other suffix such as "%" throws NumberFormatException
		// here.
		return Float.parseFloat(size.replace("px", ""));
	}

	public float widthToPx(String size) {
		return shareToPx(size, screenWidth);
	}

	public float heightToPx(String size) {
		return shareToPx(size, screenHeight);
	}

	private float shareToPx(String size, int screenSize) {
		if ((size != null) && size.endsWith("%"))
			return Float.parseFloat(size.substring(0, size.length() - 1)) * screenSize / 100;
		return toPX(size);
	}

	public float mmToPx(float mm) {
		return mm * xdpi / 25.4f;
	}

	public float pxToMM(float px) {
		return px * 25.4f / xdpi;
	}
}
