/*
 * Rebuilds an ExprBean from a Parcel by reading 29 strings, one per field, in a fixed order, and
 * sizes arrays for the Parcelable machinery. createFromParcel delegates to readFromParcel and
 * newArray delegates to newExprArray. Parcel reads are positional, so this order must match the
 * order in which the fields were written.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ExprBeanCreator implements Parcelable.Creator {

    
    /**
     * Each readString call consumes the next string in the parcel. Inserting, removing or swapping
     * a line shifts every later field onto the wrong value.
     */
    public ExprBean readFromParcel(Parcel p) {
      ExprBean newExpr = new ExprBean();
      
      newExpr.expr_id = p.readString();
      newExpr.expr_name = p.readString();
      newExpr.expr_alias = p.readString();
      newExpr.province_id = p.readString();
      newExpr.city_id = p.readString();
      newExpr.district_id =p.readString();
      newExpr.manager_front_id =p.readString();
      newExpr.manager_name = p.readString();
      newExpr.phone =p.readString();
      newExpr.addr =p.readString();
      newExpr.sale_time = p.readString();
      newExpr.position =p.readString();
      newExpr.expr_img =p.readString();
      newExpr.coordinates = p.readString();
      newExpr.exprpavil_name =p.readString();
      newExpr.city =p.readString();
      newExpr.contact_phone =p.readString();
      newExpr.business_hours =p.readString();
      newExpr.expr_address =p.readString();
      newExpr.stroe_figure =p.readString();
      newExpr.parent_city_id =p.readString();
      newExpr.group_id =p.readString();
      newExpr.store_type =p.readString();
      newExpr.leader_id =p.readString();
      newExpr.located_area =p.readString();
      newExpr.manage_area =p.readString();
      newExpr.leader_mobile =p.readString();
      newExpr.mail_group =p.readString();
      newExpr.is_demo =p.readString();
      return newExpr;
    }

    
    /**
     * Returns an array of nulls of the requested length. The parcel fills it later.
     */
    public ExprBean[] newExprArray(int size) {
      return new ExprBean[size];
    }

    @Override
    public ExprBean createFromParcel(Parcel source) {
      
      return readFromParcel(source);

    }

    /**
     * The creator is raw, so the signature says Object[]. An ExprBean[] still satisfies it.
     */
    @Override
    public Object[] newArray(int size) {
      return newExprArray(size);
    }
  };
