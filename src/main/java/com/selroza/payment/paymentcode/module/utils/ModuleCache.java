/*
 * Fills a remote module declaration from the local declaration with the same name. The needLogin,
 * needRealName and needJDPin flags are copied from the local module only where the remote one left
 * them null. fileUrl, mac and version are always replaced by the local values.
 */
package com.selroza.payment.paymentcode.module.utils;

import com.selroza.payment.paymentcode.module.Module;

/**
 * 本地模块声明缓存
 */
public class ModuleCache {

    /**
     * 通过模块名称查找本地模块
     *
     * @param name 模块名称
     * @return 返回本地模块信息
     */
    public static Module findLocalModule(String name) {
        return null;
    }

    /**
     * 通过远程模块信息更新模块声明
     *
     * @param module 远程模块声明
     */
    public static void updateModuleByCache(Module module) {
        Module localModule = findLocalModule(module.name);
        if (localModule != null) {
            // A remote flag that is explicitly true or false wins over the local one, so only a
            // missing flag falls back to the local value.
            if (module.needLogin == null) {
                module.needLogin = localModule.needLogin;
            }

            if (module.needRealName == null) {
                module.needRealName = localModule.needRealName;
            }

            if (module.needJDPin == null) {
                module.needJDPin = localModule.needJDPin;
            }

            // 确保链接与mac一致
            module.fileUrl = localModule.fileUrl;
            // Version is overwritten together with fileUrl and mac, so all three describe the same
            // local file.
            module.mac = localModule.mac;
            module.version = localModule.version;
        }
    }

}
