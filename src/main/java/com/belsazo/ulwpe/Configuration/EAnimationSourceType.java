/*
 * Chooses how getAnimationFromConfig builds frames: sprite sheet, asset directory, or rotation.
 */
package com.belsazo.ulwpe.Configuration;

import java.io.Serializable;

public enum EAnimationSourceType implements Serializable{
	SPRITE, 
	
	DIRECTORY,
	
	ROTATE_FILE
}
