/*
 * Serializable base for API domain objects; it adds nothing but a fixed serialVersionUID.
 */
package com.welravia.android.api;

import java.io.Serializable;

/**
 * API领域对象基类
 * 
 */
public abstract class FFCSObject implements Serializable {

    private static final long serialVersionUID = 1L;

}
