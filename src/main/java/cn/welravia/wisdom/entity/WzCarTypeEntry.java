package cn.welravia.wisdom.entity;

/**
 * 车辆类型，来自res/xml/car_type_map
 */
public class WzCarTypeEntry {

	/**
	 * Setters exist so entries can be filled while reading car_type_map.
	 */
	private String typeName;
	private String typeCode;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
