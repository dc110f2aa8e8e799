/*
 * Feed settings add nothing to the base listener, timeout and switches.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

public class FeedAdOption extends BaseAdOption<AdListener> {
}
