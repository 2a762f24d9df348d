/*
 * Mirroring choice; applyImageConfiguration flips cropped HORIZONTAL images left to right.
 */
package com.belsazo.ulwpe.Configuration;

import java.io.Serializable;

public enum EFlipType implements Serializable {
	NONE,
	
	HORIZONTAL,
	
	VERTICAL;
}
