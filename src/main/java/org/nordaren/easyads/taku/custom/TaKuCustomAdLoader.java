package org.nordaren.easyads.taku.custom;

import com.anythink.core.api.ATBiddingNotice;

import org.nordaren.easyads.base.AdnAdLoader;

import x8.d_2;

/**
 * Each loader supplies its own bidding notice. DefaultImpls holds no default implementation.
 */
public interface TaKuCustomAdLoader extends AdnAdLoader {
  @d_2
  ATBiddingNotice biddingNotice();

  final class DefaultImpls {
  }
}
