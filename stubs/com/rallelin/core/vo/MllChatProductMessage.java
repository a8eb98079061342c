// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.vo;

/**
 * A goods card sent into a room: goods id, name and image URL. Its type is TYPE_PRODUCT.
 */
public class MllChatProductMessage extends MllChatMessage {
    private static final long serialVersionUID = 1L;

    private String goodsID;
    private String goodsName;
    private String url;

    public MllChatProductMessage() {
        setType(TYPE_PRODUCT);
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /** The goods image URL. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
