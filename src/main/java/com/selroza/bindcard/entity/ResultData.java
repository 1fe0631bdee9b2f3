/*
 * Adds no members beyond its own serialVersionUID, so it behaves as CertResultData.
 */
package com.selroza.bindcard.entity;

import com.selroza.cert.entity.CertResultData;

/**
 * 接口响应信息基础类，与认证的CertResultData相同（nextStep、nextMethod、signResult等）
 */
public class ResultData extends CertResultData {

    private static final long serialVersionUID = 1L;
}
