package org.nordaren.easyads.taku.custom;

import com.anythink.core.api.ATBiddingNotice;

import org.nordaren.easyads.base.AdnAdLoader;

/**
 * Each loader supplies its own bidding notice.
 */
public interface TaKuCustomAdLoader extends AdnAdLoader {
  ATBiddingNotice biddingNotice();
}
