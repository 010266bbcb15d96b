package cn.welravia.notify;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆违章查询结果，由服务端json解析而来
 */
public class WzCarEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// 车牌号
	private String carNo;
	
	// 车辆类型
	private String carType;
	
	// 查询时填入车架号/发动机号后4位
	private String carWZInfoCount;
	
	// 服务端提示信息
	private String MSG;
	
	// 违章记录
	private List<WzCarItem> carWZInfo;
	
	// 界面上是否展开全部违章
	private boolean expandMore;
	
	public String getCarNo() {
		return carNo;
	}
	
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	
	public String getCarType() {
		return carType;
	}
	
	public void setCarType(String carType) {
		this.carType = carType;
	}
	
	public String getCarWZInfoCount() {
		return carWZInfoCount;
	}
	
	public void setCarWZInfoCount(String carWZInfoCount) {
		this.carWZInfoCount = carWZInfoCount;
	}
	
	public String getMSG() {
		return MSG;
	}
	
	/**
	 * There is no setter, so only parsing fills this.
	 */
	public List<WzCarItem> getCarWZInfo() {
		return carWZInfo;
	}
	
	/**
	 * expandMore is display state, not part of the server reply. It is serialized with the rest of
	 * the object.
	 */
	public void setExpandMore(boolean expandMore) {
		this.expandMore = expandMore;
	}
	
	/**
	 * 一条违章记录
	 */
	public static class WzCarItem implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		// 违章时间
		private String wzTime;
		
		// 违章地点
		private String wzAddress;
		
		// 违法行为
		private String wfxx;
		
		// 扣分
		private String kfz;
		
		// 罚款金额
		private String fkje;
		
		public String getWzTime() {
			return wzTime;
		}
		
		public String getWzAddress() {
			return wzAddress;
		}
		
		public String getWfxx() {
			return wfxx;
		}
		
		public String getKfz() {
			return kfz;
		}
		
		public String getFkje() {
			return fkje;
		}
	}
}
