package com.prisaro.mcopsdk.mcop.domain;

/**
 * Stand-in for the MCOP gateway SDK: the protocol asked for a call. The stand-in keeps the scheme
 * of the configured base URL.
 */
public enum ProtocolEnum {
    HTTP, HTTPSECURE
}
