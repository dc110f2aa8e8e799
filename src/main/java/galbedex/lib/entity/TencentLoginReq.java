package galbedex.lib.entity;

/**
 * A WeiXin or QQ sign-in, sent to the server to log in.
 */
public class TencentLoginReq extends OpenPlatformUserInfo {
}
