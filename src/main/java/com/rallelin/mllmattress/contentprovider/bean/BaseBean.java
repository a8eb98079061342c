/*
 * Serializable base class for the beans, holding only its own serialVersionUID.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	
}
