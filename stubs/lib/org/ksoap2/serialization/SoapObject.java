/*
 * Stand-in for org.ksoap2.serialization.SoapObject of ksoap2-android (not on Maven Central; see
 * README): an element with named, ordered properties. A property is a nested SoapObject, or the
 * element text as a String (ksoap2's SoapPrimitive, whose toString() is the text).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * SOAP复合元素
 */
public class SoapObject {

	private final String namespace;

	private final String name;

	private final List<String> names = new ArrayList<String>();

	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/**
	 * @throws RuntimeException 没有该属性时
	 */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(i);
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public String getPropertyName(int index) {
		return names.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	public boolean hasProperty(String name) {
		return names.contains(name);
	}
}
