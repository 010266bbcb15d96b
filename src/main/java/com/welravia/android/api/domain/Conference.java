/*
 * Conference data object with one field and one getter and setter pair per property, and no logic.
 * It is Serializable through FFCSObject. Every field is a boxed or reference type, so any property
 * that was never set reads back as null, including the Boolean flags, which therefore have three
 * states rather than two. Setters store exactly what they are given, with no range, order or
 * format checks.
 */
package com.welravia.android.api.domain;

import com.welravia.android.api.FFCSObject;
import com.welravia.android.api.internal.mapping.ApiField;

import java.util.Date;

/**
 * 会议实体
 *
 */
public class Conference extends FFCSObject
{
	
	/**
	 * Fixed explicitly, so Java serialization keeps the same class version when fields are added
	 * or removed.
	 */
	private static final long serialVersionUID = 1L;

	// 会务id
    private Long id;
    
    // 会议名称
    @ApiField("name")
    private String name;
    
    // 欢迎词
    private String welcome;
    
    // 会议开始时间
    private Date startdate;
    
    // 会议结束日期
    private Date enddate;
    
    /**
     * Held as a String, unlike id, orgid and tdStyleId, which are Long.
     */
    private String tsCitysId;
    
    // 允许生成临时账号
    private Boolean dogetpass;
    
    // 允许生成固定账号
    private Boolean dodynamicpass;
    
    // 允许预约
    private Boolean doapplyfor;
    
    // 密码长度
    private Long passlength;
    
    // 创建会议时间
    private Date createdate;
    // 记录状态
    private Integer status;
    // 备注
    private String remark;
    
    // 允许密码登录
    private Boolean dovalidatelogin;
    private Long tdStyleId;
    
    private String weather;
    
    /**
     * name and address are the only fields with an ApiField annotation, each with a value equal to
     * the field's own name.
     */
    @ApiField("address")
    private String address;
    
    private String keywords;
    
    private String createtor;
    
    private String manager;
    
    private String cityname;
    
    /**
     * A Long with no lower bound enforced; a negative value is stored as given.
     */
    private Long freemessagecount;
    
    private String notify;
    
    /**
     * An Integer like status, while isopenbook, communicationtime and passlength are Long;
     * conversions must keep each field's own type.
     */
    private Integer messagechannel;
    
    private Boolean userchannelauto;
    
    //微信登陆有效访问开始时间
    private Date visitstarttime;
    
    //微信登陆有效访问结束时间
    private Date visitendtime;
    
    /**
     * Phone numbers are kept as Strings, so leading zeros and symbols survive unchanged.
     */
    private String servicetelephone;
    //会议经理手机号
    private String managermobile;
    private String mobilednseg;
    //开通时间（开、无限制、到某月某日）
    private Long communicationtime;
    //开启点名（0：关闭、1：开启、2：忽略手机在会）
    private Long isopenbook;
    
    //企业编码
    private Long orgid;
    
    private String areacode;
    
    private String areaphonecode;
    //点名中充值的号码。
    private String chargingphonenumber;
    
    private String ipaddress;
    
    private String weatheraddress;
    
    /**
     * A String, so numeric-looking content keeps its exact text.
     */
    private String  sendnum;
    
    private String backpic;
    
    public String getBackpic() {
		return backpic;
	}

	public void setBackpic(String backpic) {
		this.backpic = backpic;
	}

	public String getSendnum() {
		return sendnum;
	}

	public void setSendnum(String sendnum) {
		this.sendnum = sendnum;
	}

	/**
	 * Leaves every field null; nothing is defaulted.
	 */
	public Conference() {
    }
    
    public Long getId()
    {
        return this.id;
    }
    
    public void setId(Long id)
    {
        this.id = id;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getWelcome()
    {
        return this.welcome;
    }
    
    public void setWelcome(String welcome)
    {
        this.welcome = welcome;
    }
    
    /**
     * Date getters and setters pass the same mutable object in and out without copying, so
     * changing it afterwards changes this conference's value.
     */
    public Date getStartdate()
    {
        return this.startdate;
    }
    
    public void setStartdate(Date startdate)
    {
        this.startdate = startdate;
    }
    
    public Date getEnddate()
    {
        return this.enddate;
    }
    
    public void setEnddate(Date enddate)
    {
        this.enddate = enddate;
    }
    
    public String getTsCitysId()
    {
        return this.tsCitysId;
    }
    
    public void setTsCitysId(String tsCitysId)
    {
        this.tsCitysId = tsCitysId;
    }
    
    /**
     * Returns the boxed value as stored; using it directly in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean getDogetpass()
    {
        return this.dogetpass;
    }
    
    public void setDogetpass(Boolean dogetpass)
    {
        this.dogetpass = dogetpass;
    }
    
    public Boolean getDodynamicpass()
    {
        return this.dodynamicpass;
    }
    
    public void setDodynamicpass(Boolean dodynamicpass)
    {
        this.dodynamicpass = dodynamicpass;
    }
    
    public Boolean getDoapplyfor()
    {
        return this.doapplyfor;
    }
    
    public void setDoapplyfor(Boolean doapplyfor)
    {
        this.doapplyfor = doapplyfor;
    }
    
    /**
     * Any Long is accepted; nothing ties it to the length of a real password.
     */
    public Long getPasslength()
    {
        return this.passlength;
    }
    
    public void setPasslength(Long passlength)
    {
        this.passlength = passlength;
    }
    
    public Date getCreatedate()
    {
        return this.createdate;
    }
    
    public void setCreatedate(Date createdate)
    {
        this.createdate = createdate;
    }
    
    /**
     * Nullable Integer; compare with equals rather than == to avoid boxed identity checks outside
     * the small cached range.
     */
    public Integer getStatus()
    {
        return this.status;
    }
    
    public void setStatus(Integer status)
    {
        this.status = status;
    }
    
    public String getRemark()
    {
        return this.remark;
    }
    
    public void setRemark(String remark)
    {
        this.remark = remark;
    }
    
    public Boolean getDovalidatelogin()
    {
        return this.dovalidatelogin;
    }
    
    public void setDovalidatelogin(Boolean dovalidatelogin)
    {
        this.dovalidatelogin = dovalidatelogin;
    }
    
    public Long getTdStyleId()
    {
        return this.tdStyleId;
    }
    
    public void setTdStyleId(Long tdStyleId)
    {
        this.tdStyleId = tdStyleId;
    }

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getCreatetor() {
		return createtor;
	}

	public void setCreatetor(String createtor) {
		this.createtor = createtor;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public Long getFreemessagecount() {
		return freemessagecount;
	}

	public void setFreemessagecount(Long freemessagecount) {
		this.freemessagecount = freemessagecount;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public Integer getMessagechannel() {
		return messagechannel;
	}

	public void setMessagechannel(Integer messagechannel) {
		this.messagechannel = messagechannel;
	}

	public Boolean getUserchannelauto() {
		return userchannelauto;
	}

	public void setUserchannelauto(Boolean userchannelauto) {
		this.userchannelauto = userchannelauto;
	}

	/**
	 * Nothing here checks that visitstarttime is before visitendtime, nor that startdate is before
	 * enddate.
	 */
	public Date getVisitstarttime() {
		return visitstarttime;
	}

	public void setVisitstarttime(Date visitstarttime) {
		this.visitstarttime = visitstarttime;
	}

	public Date getVisitendtime() {
		return visitendtime;
	}

	public void setVisitendtime(Date visitendtime) {
		this.visitendtime = visitendtime;
	}

	public String getServicetelephone() {
		return servicetelephone;
	}

	public void setServicetelephone(String servicetelephone) {
		this.servicetelephone = servicetelephone;
	}

	public String getManagermobile() {
		return managermobile;
	}

	public void setManagermobile(String managermobile) {
		this.managermobile = managermobile;
	}

	public String getMobilednseg() {
		return mobilednseg;
	}

	public void setMobilednseg(String mobilednseg) {
		this.mobilednseg = mobilednseg;
	}

	public Long getCommunicationtime() {
		return communicationtime;
	}

	public void setCommunicationtime(Long communicationtime) {
		this.communicationtime = communicationtime;
	}

	/**
	 * The setter accepts any Long, so values outside 0 to 2 are stored unchanged.
	 */
	public Long getIsopenbook() {
		return isopenbook;
	}

	public void setIsopenbook(Long isopenbook) {
		this.isopenbook = isopenbook;
	}

	public Long getOrgid() {
		return orgid;
	}

	public void setOrgid(Long orgid) {
		this.orgid = orgid;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getAreaphonecode() {
		return areaphonecode;
	}

	public void setAreaphonecode(String areaphonecode) {
		this.areaphonecode = areaphonecode;
	}

	/**
	 * Kept as a String so the number's exact text survives.
	 */
	public String getChargingphonenumber() {
		return chargingphonenumber;
	}

	public void setChargingphonenumber(String chargingphonenumber) {
		this.chargingphonenumber = chargingphonenumber;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getWeatheraddress() {
		return weatheraddress;
	}

	public void setWeatheraddress(String weatheraddress) {
		this.weatheraddress = weatheraddress;
	}
    

	
}
