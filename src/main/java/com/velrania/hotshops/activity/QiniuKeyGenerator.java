package com.velrania.hotshops.activity;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

/**
 * 根据key和文件的绝对路径生成七牛上传用的标识字符串
 */
class QiniuKeyGenerator implements KeyGenerator {
    final ShopGoodsManagerAddGoodsActivity activity;

    QiniuKeyGenerator(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String gen(String s, File file) {
        // The key is s + "_._" + the reversed absolute path. For example, s "k" with path
        // "/a/b.jpg" gives "k_._gpj.b/a/".
        return s + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
    }
}
