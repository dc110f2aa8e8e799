package galbedex.lib.entity;

/**
 * A device authorised for password login (the server's answer; callers read none of it).
 */
public class PwdLoginAuthedDevInfo {
}
