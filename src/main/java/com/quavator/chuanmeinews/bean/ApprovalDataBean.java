/*
 * Holds one approval record as nested plain data objects, with no logic beyond getters and
 * setters. The record carries a ResultBean, which holds a list of AggrItemResultVOSBean groups,
 * each with its own list of LabelItemResultVOSBean items. Every getter returns the stored field as
 * is and every setter stores the given value, so lists and objects are shared with the caller
 * rather than copied. Fields never set stay at Java defaults: null for references, 0 for ints and
 * false for booleans.
 */
package com.quavator.chuanmeinews.bean;

import java.util.List;

public class ApprovalDataBean {
    /**
     * Fields typed Object accept a value of any type, so a caller must check or cast before using
     * one as text, a number or a time.
     */
    private Object artType;
    private Object createTime;
    private Object duration;
    private Object errorMessage;
    /**
     * These int fields read 0 when never set, which can't be told apart from a real zero.
     */
    private int hitCount;
    private int id;
    private String objectId;
    /**
     * Null until setResult is called, so callers reaching into the nested lists should check it
     * first.
     */
    private ResultBean result;
    private int status;
    private Object taskId;
    private Object text;
    private Object thumbnailUrl;
    private int type;
    private Object updateTime;
    private String url;

    public Object getArtType() {
        return artType;
    }

    public void setArtType(Object artType) {
        this.artType = artType;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * The returned object is the stored instance, so changes made through it show up in this
     * record too.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTaskId() {
        return taskId;
    }

    public void setTaskId(Object taskId) {
        this.taskId = taskId;
    }

    public Object getText() {
        return text;
    }

    public void setText(Object text) {
        this.text = text;
    }

    public Object getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(Object thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Carries the nested result groups together with flags and values about how the check ran.
     */
    public static class ResultBean {
        /**
         * May be null or empty; each element groups the detail items found under one label.
         */
        private List<AggrItemResultVOSBean> aggrItemResultVOS;
        private Object examineItemResultVOS;
        private Object mediaInfo;
        private Object signStr;
        /**
         * False unless set, so a record that never received this value reads as not skipped.
         */
        private boolean skipExamine;
        private Object taskId;

        /**
         * Returns the stored list itself, so adding or removing through it changes this result.
         */
        public List<AggrItemResultVOSBean> getAggrItemResultVOS() {
            return aggrItemResultVOS;
        }

        public void setAggrItemResultVOS(List<AggrItemResultVOSBean> aggrItemResultVOS) {
            this.aggrItemResultVOS = aggrItemResultVOS;
        }

        public Object getExamineItemResultVOS() {
            return examineItemResultVOS;
        }

        public void setExamineItemResultVOS(Object examineItemResultVOS) {
            this.examineItemResultVOS = examineItemResultVOS;
        }

        public Object getMediaInfo() {
            return mediaInfo;
        }

        public void setMediaInfo(Object mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        public Object getSignStr() {
            return signStr;
        }

        public void setSignStr(Object signStr) {
            this.signStr = signStr;
        }

        public boolean isSkipExamine() {
            return skipExamine;
        }

        public void setSkipExamine(boolean skipExamine) {
            this.skipExamine = skipExamine;
        }

        public Object getTaskId() {
            return taskId;
        }

        public void setTaskId(Object taskId) {
            this.taskId = taskId;
        }

        /**
         * One group of findings, named by label and labelName, with the matching detail items in
         * labelItemResultVOS.
         */
        public static class AggrItemResultVOSBean {
            /**
             * Typed Object here, while the detail class below types its own errorType as String.
             */
            private Object errorType;
            private String label;
            /**
             * May be null when the group has no detail items.
             */
            private List<LabelItemResultVOSBean> labelItemResultVOS;
            private String labelName;

            public Object getErrorType() {
                return errorType;
            }

            public void setErrorType(Object errorType) {
                this.errorType = errorType;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<LabelItemResultVOSBean> getLabelItemResultVOS() {
                return labelItemResultVOS;
            }

            public void setLabelItemResultVOS(List<LabelItemResultVOSBean> labelItemResultVOS) {
                this.labelItemResultVOS = labelItemResultVOS;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            /**
             * One detail finding, stored entirely as strings.
             */
            public static class LabelItemResultVOSBean {
                private String errorInfo;
                private String errorMsg;
                /**
                 * Kept as a String, so a caller must parse it before doing any arithmetic with it.
                 */
                private String errorRate;
                private String errorSuggest;
                /**
                 * Same name as the Object field in the enclosing group, but a separate String
                 * value.
                 */
                private String errorType;
                private String rightInfo;

                public String getErrorInfo() {
                    return errorInfo;
                }

                public void setErrorInfo(String errorInfo) {
                    this.errorInfo = errorInfo;
                }

                public String getErrorMsg() {
                    return errorMsg;
                }

                public void setErrorMsg(String errorMsg) {
                    this.errorMsg = errorMsg;
                }

                public String getErrorRate() {
                    return errorRate;
                }

                public void setErrorRate(String errorRate) {
                    this.errorRate = errorRate;
                }

                public String getErrorSuggest() {
                    return errorSuggest;
                }

                public void setErrorSuggest(String errorSuggest) {
                    this.errorSuggest = errorSuggest;
                }

                public String getErrorType() {
                    return errorType;
                }

                public void setErrorType(String errorType) {
                    this.errorType = errorType;
                }

                /**
                 * Paired with errorInfo in the same item, since both are set on each detail
                 * finding.
                 */
                public String getRightInfo() {
                    return rightInfo;
                }

                public void setRightInfo(String rightInfo) {
                    this.rightInfo = rightInfo;
                }
            }
        }
    }
}
