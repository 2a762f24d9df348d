/*
 * Selects which manager resolves an attachedToId: OBJECT uses the objects manager, LAYER the
 * layers manager.
 */
package com.belsazo.ulwpe.Configuration;

import java.io.Serializable;

public enum EAttachedToType implements Serializable {
	LAYER,

	OBJECT;
}
