package com.solnerio.sdk.widget.convenientbanner;

/**
 * Makes one CBPageAdapter.Holder for each banner page.
 */
public interface CBViewHolderCreator {

	/**
	 * This must return a CBPageAdapter.Holder, or the cast in instantiateItem fails.
	 */
	Object createHolder();
}
