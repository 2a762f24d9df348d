/*
 * Where an object's position sits on its bitmap: the top-left corner or the bitmap's center.
 */
package com.belsazo.ulwpe.Configuration;

import java.io.Serializable;

public enum EDrawPointType implements Serializable {
	LEFT_TOP,

	CENTER;
}
