package road.norrira.cq.ui.myroad;

import java.util.ArrayList;

/**
 * 我的路线：路线ID、序号、名称与所含路口
 */
public class myrouteinfo {

	private int id;
	private int sn;
	private String name;
	/**
	 * Null until setList is called. Holds the caller's list itself, not a copy.
	 */
	private ArrayList<myroadinfo> list;

	public myrouteinfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<myroadinfo> getList() {
		return list;
	}

	public void setList(ArrayList<myroadinfo> list) {
		this.list = list;
	}
}
