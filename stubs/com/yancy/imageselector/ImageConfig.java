/*
 * Stand-in for ImageSelector's ImageConfig and its Builder: the settings of one run of the picker
 * screen (colours of its title bar, single or multiple choice and the most pictures, square crop,
 * the caller's list of already chosen paths, the folder for cropped pictures, the loader that draws
 * cells). Only the members the app calls, plus the getters the picker reads.
 */
package com.yancy.imageselector;

import java.util.ArrayList;

public class ImageConfig {

    private final ImageLoader loader;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final boolean mutiSelect;
    private final int maxSize;
    private final boolean crop;
    private final ArrayList<String> pathList;
    private final String filePath;
    private final boolean showCamera;

    private ImageConfig(Builder builder) {
        this.loader = builder.loader;
        this.steepToolBarColor = builder.steepToolBarColor;
        this.titleBgColor = builder.titleBgColor;
        this.titleSubmitTextColor = builder.titleSubmitTextColor;
        this.titleTextColor = builder.titleTextColor;
        this.mutiSelect = builder.mutiSelect;
        this.maxSize = builder.maxSize;
        this.crop = builder.crop;
        this.pathList = builder.pathList;
        this.filePath = builder.filePath;
        this.showCamera = builder.showCamera;
    }

    public ImageLoader getImageLoader() {
        return loader;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * The caller's own list of chosen paths: the picker starts with them chosen, and on submit
     * refills this same list with the result.
     */
    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor = 0xFF3F51B5;
        private int titleBgColor = 0xFF3F51B5;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private boolean crop;
        private ArrayList<String> pathList = new ArrayList<>();
        private String filePath = "/ImageSelector/Pictures";
        private boolean showCamera;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            this.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            this.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            this.mutiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            this.mutiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The chosen picture is cut to its centre square (single choice). */
        public Builder crop() {
            this.crop = true;
            return this;
        }

        /** The caller's list of already chosen paths; it is refilled with the result on submit. */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList == null ? new ArrayList<String>() : pathList;
            return this;
        }

        /** Folder, under external storage, where cropped pictures are written. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder showCamera() {
            this.showCamera = true;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
