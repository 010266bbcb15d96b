/*
 * DragMessage subclass that carries one text string; DragActivity stores a parking area name in it
 * for each row.
 */
package road.norrira.cq.ui.parking;

import com.temobi.drag.DragMessage;

public class MyMessage extends DragMessage {
	public String msg;// 一条消息
}
