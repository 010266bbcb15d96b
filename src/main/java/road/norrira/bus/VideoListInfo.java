package road.norrira.bus;

/**
 * 视频播放信息：编号、名称、播放地址（vurl+url2）、广告与画面尺寸
 */
public class VideoListInfo implements Cloneable {

	private String vid;
	private String name;
	private String number;
	private String type;
	private String ip;
	private String port;
	private String username;
	/**
	 * The login credentials are held as plain Strings alongside the display fields.
	 */
	private String password;
	private String vurl;
	private String gurl;
	private String linkurl;
	private String wapurl;
	private String ggtype;
	/**
	 * Per the class comment, the playback address is vurl followed by url2, so neither one alone
	 * is the full address.
	 */
	private String url2;
	/**
	 * Width and height are text; parse them before using them to size a view.
	 */
	private String width;
	private String height;
	private String ggpix;
	private String direction;

	public VideoListInfo() {
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVurl() {
		return vurl;
	}

	public void setVurl(String vurl) {
		this.vurl = vurl;
	}

	public String getGurl() {
		return gurl;
	}

	public void setGurl(String gurl) {
		this.gurl = gurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

	public String getGgtype() {
		return ggtype;
	}

	public void setGgtype(String ggtype) {
		this.ggtype = ggtype;
	}

	public String getUrl2() {
		return url2;
	}

	public void setUrl2(String url2) {
		this.url2 = url2;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getGgpix() {
		return ggpix;
	}

	public void setGgpix(String ggpix) {
		this.ggpix = ggpix;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the copy carries the username and password along with every other field.
		return super.clone();
	}
}
