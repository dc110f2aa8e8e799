/*
 * Enumerates initialization outcomes, one success and three stage failures.
 */
package galbedex.lib.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 初始化结果
 *
 */
public enum InitResult {
    SUCCESS,
    NATIVE_LIB_INIT_FAIL,
    SECURITY_KITS_INIT_FAIL,
    INIT_DATA_LOAD_FAIL;

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<InitResult> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InitResult> getEntries() {
        return ENTRIES;
    }
}
