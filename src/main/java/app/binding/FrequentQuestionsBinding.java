/*
 * Gives typed access to the frequent-questions screen: a RecyclerView list and a toolbar header
 * bound through BackToolbarBinding. inflate builds the layout and calls bind. bind looks up both
 * views and throws a NullPointerException naming the first missing ID instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class FrequentQuestionsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView frequentQuestionsList;

    @NonNull
    public final BackToolbarBinding header;

    private FrequentQuestionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView frequentQuestionsList, @NonNull BackToolbarBinding header) {
        this.rootView = rootView;
        this.frequentQuestionsList = frequentQuestionsList;
        this.header = header;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrequentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent only supplies layout parameters.
        // When attachToParent is true, the addView call below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_frequent_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrequentQuestionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked before the header, so if both are missing only this ID is named
            // in the error.
            id = ViewIds.freq_q_rv;
            RecyclerView frequentQuestionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (frequentQuestionsList == null) {
                break missingId;
            }

            id = ViewIds.headerFrequentQuestions;
            View headerFrequentQuestions = ViewBindings.findChildViewById(rootView, id);
            if (headerFrequentQuestions == null) {
                break missingId;
            }
            BackToolbarBinding header = BackToolbarBinding.bind(headerFrequentQuestions);

            // The root must be a ConstraintLayout. A root of any other type passes both lookups
            // and then fails this cast with ClassCastException.
            return new FrequentQuestionsBinding((ConstraintLayout) rootView, frequentQuestionsList, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
