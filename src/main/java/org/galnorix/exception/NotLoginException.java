package org.galnorix.exception;

/**
 * 未登陆状态下访问的异常
 */
public class NotLoginException extends Exception {

}
