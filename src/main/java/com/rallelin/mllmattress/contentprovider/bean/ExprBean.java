/*
 * Holds one record as 29 string fields, each with a plain getter and setter, and lets Android pass
 * it between components as a Parcelable. writeToParcel flattens every field into a Parcel in
 * declaration order, and Android uses the static CREATOR to rebuild beans from one, so both sides
 * must agree on that order field by field. toNavPoint builds a NavPoint from the coordinates
 * string and expr_name, or returns null when coordinates is missing or not in two-part form. No
 * method validates or normalises a value: each setter stores exactly what it is given, nulls
 * included.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallelin.mllmattress.util.NavPoint;

public class ExprBean implements Parcelable{
	String expr_id;//        //体验馆ID
	String expr_name;//        //体验馆名称
	String expr_alias;//        //体验馆别名
	String province_id;//        //省ID
	String city_id;//        //市ID
	String district_id;//        //县区ID
	String manager_front_id;//        //店长前台ID
	String manager_name;//        //店长前台
	String phone;//        //联系电话
	String addr;//        //体验馆地址
	String sale_time;//        //营业时间
	String position;//        //地段位置的描述
	/**
	 * Nothing in this class splits this packed value, so any code that needs the single images
	 * must split it itself.
	 */
	String expr_img;//        //体验馆图片，多个用'|'分隔
	/**
	 * Read by toNavPoint as "longitude,latitude"; a null value there gives no location.
	 */
	String coordinates;//        //地理坐标
	String exprpavil_name;//        //体验馆下的展馆
	String city;//        //市
	String contact_phone;//        //联系电话
	String business_hours;//        //营业时间
	String expr_address;//        //体验馆地址
	String stroe_figure;//        //店面标识图
	String parent_city_id;//        //所属城市
	/**
	 * Kept as one packed string, like expr_img; nothing here separates the entries.
	 */
	String group_id;//        //chat_group_id 多个用~分隔；
	String store_type;//        //entity_repair实体区维护，online_repair在线儿童维护，entity_marketing实体区市场维护，online_marketing在线儿童市场维护
	String leader_id;//        //驻馆领导id
	String located_area;//        //定位区域
	String manage_area;//        //	经营范围
	String leader_mobile;//        //	领导联系电话
	String mail_group;//        //	可投递物料所属范围
	/**
	 * Stored as text, not a boolean, and nothing here interprets it; it is the last field written
	 * to the parcel.
	 */
	String is_demo;

	public String getIs_demo() {
		return is_demo;
	}
	public void setIs_demo(String is_demo) {
		this.is_demo = is_demo;
	}

	public String getExpr_id() {
		return expr_id;
	}
	public void setExpr_id(String expr_id) {
		this.expr_id = expr_id;
	}
	public String getExpr_name() {
		return expr_name;
	}
	public void setExpr_name(String expr_name) {
		this.expr_name = expr_name;
	}
	public String getExpr_alias() {
		return expr_alias;
	}
	public void setExpr_alias(String expr_alias) {
		this.expr_alias = expr_alias;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getDistrict_id() {
		return district_id;
	}
	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}
	public String getManager_front_id() {
		return manager_front_id;
	}
	public void setManager_front_id(String manager_front_id) {
		this.manager_front_id = manager_front_id;
	}
	public String getManager_name() {
		return manager_name;
	}
	public void setManager_name(String manager_name) {
		this.manager_name = manager_name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getSale_time() {
		return sale_time;
	}
	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getExpr_img() {
		return expr_img;
	}
	public void setExpr_img(String expr_img) {
		this.expr_img = expr_img;
	}
	public String getCoordinates() {
		return coordinates;
	}
	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}
	public String getExprpavil_name() {
		return exprpavil_name;
	}
	public void setExprpavil_name(String exprpavil_name) {
		this.exprpavil_name = exprpavil_name;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public String getBusiness_hours() {
		return business_hours;
	}
	public void setBusiness_hours(String business_hours) {
		this.business_hours = business_hours;
	}
	public String getExpr_address() {
		return expr_address;
	}
	public void setExpr_address(String expr_address) {
		this.expr_address = expr_address;
	}
	public String getStroe_figure() {
		return stroe_figure;
	}
	public void setStroe_figure(String stroe_figure) {
		this.stroe_figure = stroe_figure;
	}
	public String getParent_city_id() {
		return parent_city_id;
	}
	public void setParent_city_id(String parent_city_id) {
		this.parent_city_id = parent_city_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getStore_type() {
		return store_type;
	}

	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}

	public String getLeader_id() {
		return leader_id;
	}

	public void setLeader_id(String leader_id) {
		this.leader_id = leader_id;
	}

	public String getLocated_area() {
		return located_area;
	}

	public void setLocated_area(String located_area) {
		this.located_area = located_area;
	}

	public String getManage_area() {
		return manage_area;
	}

	public void setManage_area(String manage_area) {
		this.manage_area = manage_area;
	}

	public String getLeader_mobile() {
		return leader_mobile;
	}

	public void setLeader_mobile(String leader_mobile) {
		this.leader_mobile = leader_mobile;
	}

	public String getMail_group() {
		return mail_group;
	}

	public void setMail_group(String mail_group) {
		this.mail_group = mail_group;
	}

	/**
	 * Leaves every field null until a setter runs, so getters on a fresh bean return null.
	 */
	public ExprBean() {
		super();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the bean carries only strings and no file descriptors need special
		// handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the parcel layout: whatever reads it back must read the same 29
		// strings in the same order, so a new field needs a write here and a matching read at the
		// same position. writeString accepts null, so unset fields need no default.
		dest.writeString(this.expr_id);
		dest.writeString(this.expr_name);
		dest.writeString(this.expr_alias);
		dest.writeString(this.province_id);
		dest.writeString(this.city_id);
		dest.writeString(this.district_id);
		dest.writeString(this.manager_front_id);
		dest.writeString(this.manager_name);
		dest.writeString(this.phone);
		dest.writeString(this.addr);
		dest.writeString(this.sale_time);
		dest.writeString(this.position);
		dest.writeString(this.expr_img);
		dest.writeString(this.coordinates);
		dest.writeString(this.exprpavil_name);
		dest.writeString(this.city);
		dest.writeString(this.contact_phone);
		dest.writeString(this.business_hours);
		dest.writeString(this.expr_address);
		dest.writeString(this.stroe_figure);
		dest.writeString(this.parent_city_id);
		dest.writeString(this.group_id);
		dest.writeString(this.store_type);
		dest.writeString(this.leader_id);
		dest.writeString(this.located_area);
		dest.writeString(this.manage_area);
		dest.writeString(this.leader_mobile);
		dest.writeString(this.mail_group);
		dest.writeString(this.is_demo);
	}

	/**
	 * Android looks up this field by name to unparcel the bean, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Creator<ExprBean> CREATOR = new ExprBeanCreator();

	// coordinates are "longitude,latitude"; returns null when not in that form
	public NavPoint toNavPoint() {
		NavPoint navPoint = null;
		// "120.1,30.2" splits into ["120.1","30.2"], so longitude is "120.1" and latitude is
		// "30.2". Any other part count, such as "120.1" or "1,2,3", or a null value returns null.
		String[] naviParts = coordinates == null ? new String[0] : coordinates.split(",");
		if (naviParts.length == 2) {
			navPoint = new NavPoint();
			// Parts are kept as raw text, neither trimmed nor parsed, so "120.1, 30.2" gives a
			// latitude of " 30.2" with a leading space.
			navPoint.latitude = naviParts[1];
			navPoint.longitude = naviParts[0];
			// The name is copied from expr_name, which may itself be null.
			navPoint.name = expr_name;

		}
		return navPoint;
	}
}
