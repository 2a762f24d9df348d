/*
 * Image cut anchors: NONE, or one of nine horizontal-by-vertical positions on a three-by-three
 * grid.
 */
package com.belsazo.ulwpe.Configuration;

import java.io.Serializable;

public enum EImageCutType implements Serializable {
	NONE,

	LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM,

	CENTER_TOP, CENTER_CENTER, CENTER_BOTTOM,

	RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM;
}
