/*
 * Merges a locally cached Module, looked up by name, into the given one. Nullable requirement
 * flags are filled only where they are null. File URL, mac and version are always replaced by the
 * cached values.
 */
package com.selroza.paymentcode.module.utils;

import com.selroza.paymentcode.module.Module;

/**
 * 模块缓存
 */

public class ModuleCache{

    //查询本地的信息
    public static Module findLocalModule(String name) {
        return null;
    }

    public static void updateModuleByCache(Module module) {
        // module must be non-null, since its name is read before any check. A null lookup leaves
        // module untouched.
        Module local = ModuleCache.findLocalModule(module.name);
        if(local != null) {
            //只能在某些属性为null时，使用缓存补上
            if(module.needLogin == null) {
                module.needLogin = local.needLogin;
            }

            if(module.needRealName == null) {
                module.needRealName = local.needRealName;
            }

            if(module.needJDPin== null) {
                module.needJDPin = local.needJDPin;
            }


            // These three fields are overwritten even when module already has values, so the
            // cached copy wins.
            module.fileUrl = local.fileUrl;

            module.mac = local.mac;
            module.version = local.version;
        }
    }

}
