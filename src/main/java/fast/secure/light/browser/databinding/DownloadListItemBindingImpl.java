/*
 * Binds one download row's views to a download entity and sends seven button clicks to a handler
 * object. Three setters store the entity, the handlers and the repository, set their own bit in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits. When the
 * entity bit or the full-invalidation bit is set, it copies the entity's texts, progress and state
 * flags into the views. Click listeners are attached only on a full invalidation, and each click
 * reads the current handlers, entity and repository, so swapping handlers needs no rebind. Flags
 * are read and written while holding the lock on this binding.
 */
package fast.secure.light.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback listener interface lets one method, _internalCallbackOnClick, serve
 * all seven buttons, told apart by the id each listener was built with.
 */
public class DownloadListItemBindingImpl extends DownloadListItemBinding implements fast.secure.light.browser.generated.callback.OnClickListener.Listener {

    /**
     * Null here and in sViewsWithIds below, so mapBindings fills the 16 slots without any included
     * layout or id lookup.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown only when the download is finished, so it always has the opposite visibility to
     * mboundView13.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shown only while the download is not finished.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener carries a fixed id that _internalCallbackOnClick switches on, as wired in
     * executeBindings: 1 deleteItem, 2 remove, 3 cancel, 4 open, 5 retry, 6 pause, 7 resume.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated row and returns a 16-entry array, indices 0 to 15, one per
     * bound view, which the private constructor casts by index.
     */
    public DownloadListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root LinearLayout. Which field gets which view depends on the index in each
     * cast, not on the argument order. The 0 is the count of observed fields, which fits
     * onFieldChange never reacting.
     */
    private DownloadListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tag each bound view carried for mapBindings; setRootTag then records this
        // binding on the root view.
        this.cancel.setTag(null);
        this.deleteItem.setTag(null);
        this.downProgress.setTag(null);
        this.downloadProgressBar.setTag(null);
        this.downloadSize.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.name.setTag(null);
        this.open.setTag(null);
        this.pause.setTag(null);
        this.remove.setTag(null);
        this.resume.setTag(null);
        this.retry.setTag(null);
        this.speed.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 6);
        mCallback4 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 4);
        mCallback2 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 2);
        mCallback7 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 7);
        mCallback5 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 5);
        mCallback3 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 3);
        mCallback1 = new fast.secure.light.browser.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidation bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Bit map for mDirtyFlags: 0x1 entity, 0x2 handlers, 0x4 repository, 0x8 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The assignment drops any pending 0x2 or 0x4 bit, which loses nothing because
                // executeBindings tests only 0x8 and 0x9, and both now match.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the field
            // starts at all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a variable id to its typed setter: 1 is the entity, 2 the handlers and 5 the
        // repository. Any other id returns false, telling the caller this layout has no such
        // variable. A value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setDownloadentity((fast.secure.light.browser.downloads.entity.DownloadUpdateEntity) variable);
        }
        else if (2 == variableId) {
            setHandlers((fast.secure.light.browser.downloads.handlers.ButtonHandlers) variable);
        }
        else if (5 == variableId) {
            setViewmodel((fast.secure.light.browser.downloads.repository.DownloadRepository) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadentity(@Nullable fast.secure.light.browser.downloads.entity.DownloadUpdateEntity Downloadentity) {
        // The field is written before the bit is set under the lock, so a binding pass that takes
        // the lock and sees bit 0x1 also reads this entity.
        this.mDownloadentity = Downloadentity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Of the three setter bits, only 0x1 makes executeBindings touch views, so a new entity
        // refreshes every text, progress value and visibility.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable fast.secure.light.browser.downloads.handlers.ButtonHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 alone changes no view. New handlers take effect because each click reads
            // mHandlers when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable fast.secure.light.browser.downloads.repository.DownloadRepository Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 likewise updates no view; only clicks read the repository.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever triggers a rebind on its own. The row updates only when
        // setDownloadentity is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, then binds outside the lock. A setter
        // that runs during this pass leaves its bit set for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
        fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
        // These defaults stay when the entity is null: false flags, null texts and zero sizes. The
        // texts are then cleared and the bar shows 0 of 0.
        boolean pauseResumeStatusDownloadentity = false;
        fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
        boolean boolean_downloadentityRetryDownload = false;
        java.lang.String downloadentityTotalSize = null;
        int downloadentityProgressBarTototalsize = 0;
        java.lang.String downloadentityDownloadAvgSpeed = null;
        java.lang.String downloadentityDownloadingSize = null;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityProgressBarProgress = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewGONEViewVISIBLE = 0;
        java.lang.String downloadentityDownloadname = null;
        java.lang.String downloadentityDownloadStatus = null;
        boolean boolean_downloadentityDownloadFinished = false;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewGONEViewVISIBLE = 0;

        // Either the entity changed (0x1) or everything was invalidated (0x8); both need the
        // entity read again.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null entity skips all getters, so the views receive the defaults declared
                // above.
                if (downloadentity != null) {
                    // read downloadentity.pauseResumeStatus
                    pauseResumeStatusDownloadentity = downloadentity.isPauseResumeStatus();
                    // read downloadentity.ProgressBarTototalsize
                    downloadentityProgressBarTototalsize = downloadentity.getProgressBarTototalsize();
                    // read downloadentity.RetryDownload
                    boolean_downloadentityRetryDownload = downloadentity.isRetryDownload();
                    // read downloadentity.TotalSize
                    downloadentityTotalSize = downloadentity.getTotalSize();
                    // read downloadentity.DownloadAvgSpeed
                    downloadentityDownloadAvgSpeed = downloadentity.getDownloadAvgSpeed();
                    // read downloadentity.DownloadingSize
                    downloadentityDownloadingSize = downloadentity.getDownloadingSize();
                    // read downloadentity.ProgressBarProgress
                    androidxDatabindingViewDataBindingSafeUnboxDownloadentityProgressBarProgress = downloadentity.getProgressBarProgress();
                    // read downloadentity.DownloadStatus
                    downloadentityDownloadStatus = downloadentity.getDownloadStatus();
                    // read downloadentity.DownloadFinished
                    boolean_downloadentityDownloadFinished = downloadentity.isDownloadFinished();
                    // read downloadentity.Downloadname
                    downloadentityDownloadname = downloadentity.getDownloadname();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(pauseResumeStatusDownloadentity) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(boolean_downloadentityRetryDownload) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(boolean_downloadentityDownloadFinished) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read downloadentity.pauseResumeStatus ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewVISIBLEViewGONE = ((pauseResumeStatusDownloadentity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read downloadentity.pauseResumeStatus ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewGONEViewVISIBLE = ((pauseResumeStatusDownloadentity) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read downloadentity.RetryDownload ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewVISIBLEViewGONE = ((boolean_downloadentityRetryDownload) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read downloadentity.RetryDownload ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewGONEViewVISIBLE = ((boolean_downloadentityRetryDownload) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read downloadentity.DownloadFinished ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewGONEViewVISIBLE = ((boolean_downloadentityDownloadFinished) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read downloadentity.DownloadFinished ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewVISIBLEViewGONE = ((boolean_downloadentityDownloadFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }
        // Only a full invalidation attaches the seven listeners. Because they read state at click
        // time, attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cancel.setOnClickListener(mCallback3);
            this.deleteItem.setOnClickListener(mCallback1);
            this.open.setOnClickListener(mCallback4);
            this.pause.setOnClickListener(mCallback6);
            this.remove.setOnClickListener(mCallback2);
            this.resume.setOnClickListener(mCallback7);
            this.retry.setOnClickListener(mCallback5);
        }
        // A finished download shows mboundView10 and remove and hides cancel and mboundView13; an
        // unfinished one does the reverse. RetryDownload shows retry and hides open.
        // pauseResumeStatus shows resume and hides pause. With a null entity every flag is false,
        // so cancel, mboundView13, open and pause are visible, and retry, resume, remove and
        // mboundView10 are gone.
        if ((dirtyFlags & 0x9L) != 0) {

            this.cancel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated passes with unchanged values do not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downProgress, downloadentityDownloadingSize);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // Going from max 100 to max 500 with progress 300, setting progress first would clamp
            // it to 100, and the bar would show 100 of 500.
            this.downloadProgressBar.setMax(downloadentityProgressBarTototalsize);
            this.downloadProgressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxDownloadentityProgressBarProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadSize, downloadentityTotalSize);
            this.mboundView10.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, downloadentityDownloadname);
            this.open.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewGONEViewVISIBLE);
            this.pause.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewGONEViewVISIBLE);
            this.remove.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityDownloadFinishedViewVISIBLEViewGONE);
            this.resume.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityPauseResumeStatusViewVISIBLEViewGONE);
            this.retry.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadentityRetryDownloadViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speed, downloadentityDownloadAvgSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, downloadentityDownloadStatus);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the entity, handlers and repository into locals, then does nothing
        // unless both the handlers and the entity are non-null. The repository is passed even when
        // null. The entity's id names the download to act on.
        switch(sourceId) {
            // deleteItem: asks the handlers to remove this download.
            case 1: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.removeDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The remove button, visible only for finished downloads, calls the same
            // removeDownload as deleteItem.
            case 2: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.removeDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The cancel button, visible only while the download is unfinished.
            case 3: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.cancelDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The open button is the only one that also passes the clicked view, callbackArg_0, to
            // its handler.
            case 4: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.openDownloadFolder(callbackArg_0, viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The retry button, visible only when RetryDownload is true.
            case 5: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.retryDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The pause button, hidden once pauseResumeStatus is true.
            case 6: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.pauseDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
            // The resume button, visible only when pauseResumeStatus is true.
            case 7: {
                // localize variables for thread safety
                // downloadentity
                fast.secure.light.browser.downloads.entity.DownloadUpdateEntity downloadentity = mDownloadentity;
                // handlers
                fast.secure.light.browser.downloads.handlers.ButtonHandlers handlers = mHandlers;
                // viewmodel
                fast.secure.light.browser.downloads.repository.DownloadRepository viewmodel = mViewmodel;
                // downloadentity != null
                boolean downloadentityJavaLangObjectNull = false;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // downloadentity.Id
                int downloadentityId = 0;



                handlersJavaLangObjectNull = (handlers) != (null);
                downloadentityJavaLangObjectNull = (downloadentity) != (null);
                if (handlersJavaLangObjectNull) {




                    if (downloadentityJavaLangObjectNull) {


                        downloadentityId = downloadentity.getId();


                        handlers.resumeDownload(viewmodel, downloadentityId);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
