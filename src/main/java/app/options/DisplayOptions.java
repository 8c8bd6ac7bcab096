package app.options;

import app.model.DisplayModel;

/**
 * DisplayOptions.
 */
public final class DisplayOptions {

    private final boolean visible;
    private final int offset;
    private final boolean compact;
    private final int span;
    private final DisplayModel model;
    private final boolean highlighted;
    
    /**
     * Copies every builder field at construction, so setter calls made on the same builder
     * afterwards affect only instances built later. The model reference is shared with the
     * builder, not copied.
     */
    private DisplayOptions(DisplayOptionsBuilder builder) {
        this.visible = builder.visible;
        this.offset = builder.offset;
        this.compact = builder.compact;
        this.span = builder.span;
        this.model = builder.model;
        this.highlighted = builder.highlighted;
    }
    
    /**
     * @return the span
     */
    public final int getSpan() {
        return span;
    }
    
    /**
     * @return the offset
     */
    public final int getOffset() {
        return offset;
    }
    
    /**
     * @return the model
     */
    public final DisplayModel getModel() {
        return model;
    }
    
    /**
     * @return the compact
     */
    public final boolean isCompact() {
        return compact;
    }
    
    /**
     * @return the visible
     */
    public final boolean isVisible() {
        return visible;
    }
    
    /**
     * @return the highlighted
     */
    public final boolean isHighlighted() {
        return highlighted;
    }
    
    /**
     * Each setter returns this builder, so calls can be chained before build().
     */
    public static final class DisplayOptionsBuilder {
        
        /**
         * Defaults for a builder with no setter calls: hidden, offset 0, not compact, span 1, no
         * model (null) and not highlighted.
         */
        private boolean visible = false;
        private int offset = 0;
        private boolean compact = false;
        private int span = 1;
        private DisplayModel model;
        private boolean highlighted = false;

        /**
         * build.
         */
        public final DisplayOptions build() {
            // May be called more than once; each call returns a new instance holding the builder's
            // values at that moment. Nothing is validated, so a null model or any int span passes
            // through.
            return new DisplayOptions(this);
        }

        /**
         * @param span the span to set
         */
        public final DisplayOptionsBuilder setSpan(int span) {
            this.span = span;
            return this;
        }

        /**
         * @param offset the offset to set
         */
        public final DisplayOptionsBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        /**
         * @param h the highlighted to set
         */
        public final DisplayOptionsBuilder setHighlighted(boolean h) {
            this.highlighted = h;
            return this;
        }
        
        /**
         * @param compact the compact to set
         */
        public final DisplayOptionsBuilder setCompact(boolean compact) {
            this.compact = compact;
            return this;
        }

        /**
         * @param visible the visible to set
         */
        public final DisplayOptionsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * @param model the model to set
         */
        public final DisplayOptionsBuilder setModel(DisplayModel model) {
            this.model = model;
            return this;
        }
        
    }
    
}
