package galbedex.lib.entity;

/**
 * A DouYin sign-in, sent to the server to log in.
 */
public class DouYinLoginReq extends OpenPlatformUserInfo {
}
