/*
 * View holder that hands an item model to the reaction view inside its binding.
 */
package app.core;

public final class ItemViewHolder extends BaseViewHolder2 {
    public final EmojiReactionViewBinding binding;

    public ItemViewHolder(EmojiReactionViewBinding binding) {
        super(binding.getRoot());
        ParamChecks.checkParam(binding, "binding");
        this.binding = binding;
    }
    @Override
    public void bind(Object item) {
        // Any item that is not an ItemModel makes this cast throw ClassCastException.
        this.bindItem((ItemModel)item);
    }
    public void bindItem(ItemModel item) {
        ParamChecks.checkParam(item, "item");
        this.binding.reactionView.setItem(item);
    }
}
