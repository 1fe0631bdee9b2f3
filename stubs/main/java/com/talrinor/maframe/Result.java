// Stand-in for the outside framework's Result (com.talrinor.maframe): the reply of one request,
// its code, message, data and control part.
package com.talrinor.maframe;

public class Result<T> {

    /** 成功 */
    public static final int SUCCESS = 0;
    /** 业务校验未通过 */
    public static final int VERIFY_FAILURE = 1;
    /** 需短信验证 */
    public static final int SMS = 2;
    /** 网络不通或服务异常 */
    public static final int ERROR_NET = -1;
    /** 回包无法解析 */
    public static final int ERROR_DATA = -2;

    public int code;

    public String message;

    public T obj;

    public Object control;

    public Result() {
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
