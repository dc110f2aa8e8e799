/*
 * Callback receiving a non-null provider and a flag for whether its initialization succeeded.
 */
package org.nordaren.easyads.normal;

import org.jetbrains.annotations.NotNull;

public interface AdnInitCallback {
    void onInitComplete(@NotNull AdnAdProvider provider, boolean success);
}
