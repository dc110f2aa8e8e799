package galbedex.lib.entity;

/**
 * A version of the app published by the server: the same record as {@link UpdateInfo}.
 */
public class AppVersion extends UpdateInfo {
}
