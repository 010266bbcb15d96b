package cn.welravia.http.entity;

/**
 * 异步任务进度基类
 */
public class Progress {
}
