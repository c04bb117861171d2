/*
 * Keeps one session's data as LiveData so that screens observe the same values. The lookups filter
 * the question list by page on each call instead of keeping per-page lists. reset replaces every
 * value at once.
 */
package com.vallelia.wrongbook;

import androidx.lifecycle.MutableLiveData;

import com.example.mvvmlibrary.callback.livedata.IntLiveData;
import com.vallelia.wrongbook.bean.WrongBookBean;
import com.vallelia.wrongbook.bean.WrongQuestionBean;
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one session, the boxed questions on them, the selected page and the saved
 * question opened for editing. Reached through appState().
 */
public final class AppState {
    /** The page shown in the preview; boxes carry it as their formIndex. */
    private final IntLiveData selectedIndex = new IntLiveData();
    /**
     * These start with no value, so getValue gives null until reset or a first setValue, hence the
     * null checks below.
     */
    private final MutableLiveData<List<WrongBookBean>> wrongBooks = new MutableLiveData<>();
    private final MutableLiveData<List<WrongQuestionBean>> wrongQuestions = new MutableLiveData<>();
    private final MutableLiveData<WrongQuestionDaoBean> currentQuestion = new MutableLiveData<>();

    public IntLiveData getSelectedIndex() {
        return selectedIndex;
    }

    public MutableLiveData<List<WrongBookBean>> getWrongBooks() {
        return wrongBooks;
    }

    public MutableLiveData<List<WrongQuestionBean>> getWrongQuestions() {
        return wrongQuestions;
    }

    public MutableLiveData<WrongQuestionDaoBean> getCurrentQuestion() {
        return currentQuestion;
    }

    /** The picture of the selected page, or null. */
    public WrongBookBean getCurrentBook() {
        List<WrongBookBean> books = wrongBooks.getValue();
        // With three pictures, index 0 to 2 returns that picture and index 3 returns null; a null
        // picture list also gives null.
        int index = selectedIndex.getValue();
        return books == null || index >= books.size() ? null : books.get(index);
    }

    /** The boxed question whose edit tag is {@code tag}, or null. */
    public WrongQuestionBean getQuestionAt(int tag) {
        // Only the selected page's questions are searched, so a tag on another page is not found;
        // with repeated tags the first added wins.
        for (WrongQuestionBean question : filterQuestions(selectedIndex.getValue())) {
            if (question.getTag() == tag) {
                return question;
            }
        }
        return null;
    }

    /** The boxed questions of one page, in the order they were added. */
    public List<WrongQuestionBean> filterQuestions(int formIndex) {
        // A new list on each call, so changing it leaves wrongQuestions untouched; with no
        // questions it is empty.
        List<WrongQuestionBean> result = new ArrayList<>();
        List<WrongQuestionBean> questions = wrongQuestions.getValue();
        if (questions != null) {
            for (WrongQuestionBean question : questions) {
                if (question.getFormIndex() == formIndex) {
                    result.add(question);
                }
            }
        }
        return result;
    }

    /** Starts a new session: no pictures, no boxes, first page, no saved question open. */
    public void reset() {
        // setValue must be called on the main thread. The lists become new empty ones, not null,
        // so the lookups then see no pictures and no boxes.
        selectedIndex.setValue(0);
        wrongBooks.setValue(new ArrayList<>());
        wrongQuestions.setValue(new ArrayList<>());
        currentQuestion.setValue(null);
    }
}
