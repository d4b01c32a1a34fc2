package androidx.databinding;

/** What the data binding processor generates per app (holders of @BindingAdapter instances): none here. */
public interface DataBindingComponent {
}
