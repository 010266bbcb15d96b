/*
 * Holds one flow and memo pair read from an info element; it is Serializable and copies itself
 * through clone.
 */
package road.norrira.bus;

import java.io.Serializable;

public class FlowInfo implements Cloneable,Serializable{
	private static final long serialVersionUID = -668669444581974680L;
	
	private String flow;
	private String memo;
	public FlowInfo() {

	}
	public FlowInfo(String flow, String memo) {
		this.flow = flow;
		this.memo = memo;
	}
	
	
	public String getFlow() {
		return flow;
	}
	public void setFlow(String flow) {
		this.flow = flow;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	

	/**
	 * Builds a new object instead of calling super.clone, so it never actually throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new FlowInfo(flow, memo);
	}

	
}
