package galbedex.lib.entity;

/**
 * Plain reply of the maker's server: {"code":0,"msg":"..."}; code 0 means success.
 */
public class Resp {
    private int code;
    private String msg;

    /** code 0 = success. */
    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
