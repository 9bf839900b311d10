/*
 * Hosts one fragment chosen by a CommonContentType carried in the launching intent. Callers build
 * the intent with a createIntent overload, readContentType pulls the type from the extra, and
 * createFirstFragment switches on it to build the fragment. When the type is missing or has no
 * case, it falls back to EmptyFragment. onCreate enables swipe-back from the left edge.
 */
package com.torvelix.droid.module.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.module.community.fragment.PostShowFragment;
import com.torvelix.droid.module.home.fragment.EatIconFragment;
import com.torvelix.droid.module.profile.fragent.ProfileRecordFragment;
import com.torvelix.droid.module.tab.fragment.CollectInfoFragment;
import com.torvelix.droid.module.user.fragment.SearchFragment;
import com.torvelix.droid.module.user.fragment.SystemMeFrament;
import com.torvelix.droid.module.user.fragment.SystemMessageFrament;

import me.yokeyword.swipebackfragment.SwipeBackLayout;

public class CommonActivity extends BaseCommonActivity
{
    private CommonContentType contentType;

    public static Intent createIntent(Context context, CommonContentType contentType) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        return intent;
    }

    public static Intent createIntent(Context context, CommonContentType contentType,EatInfo eatInfo) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_eat_info", eatInfo);
        return intent;
    }
    /**
     * For POST_SHOW the post id is stored as a String under the same "extra_eat_info" key the EAT
     * overload uses for EatInfo, and createFirstFragment reads it back with getStringExtra
     * together with the "imageUrls" array.
     */
    public static Intent createIntent(Context context, CommonContentType contentType, String id, String[] imageUrls) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_eat_info", id);
        intent.putExtra("imageUrls", imageUrls);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
        setEdgeLevel(SwipeBackLayout.EdgeLevel.MIN);
        setSwipeBackEnable(true);
    }

    @Override
    protected BaseFragment createFirstFragment()
    {
        BaseLoadingFragment fragment=null;
        // A null type, such as from an intent built without the extra, yields the empty
        // placeholder before the switch, where switching on a null enum would throw.
        if (contentType==null){
            fragment = EmptyFragment.newInstance();
            return fragment;
        }

        switch (contentType)
        {

            case  SEARCH:
                fragment = SearchFragment.newInstance();
                break;
            case EAT:
                fragment = EatIconFragment.newInstance((EatInfo) getIntent().getSerializableExtra("extra_eat_info"));
                break;
            case RECORD:
                fragment = ProfileRecordFragment.newInstance();
                break;
            case MESSAGE:
                fragment = SystemMessageFrament.newInstance();
                break;
            case SETTING:
                fragment = SystemMeFrament.newInstance();
                break;
            case COLLECT:
                fragment = CollectInfoFragment.newInstance();
                break;
            case POST_SHOW:
                fragment = PostShowFragment.newInstance(getIntent().getStringExtra("extra_eat_info"),getIntent().getStringArrayExtra("imageUrls") );
                break;
            // SEARCH_RECORD has no case of its own, so it lands here and also shows EmptyFragment.
            default:
                fragment = EmptyFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    protected boolean readContentType(Bundle savedInstanceState)
    {
        // Always reads the type from the intent rather than from savedInstanceState, then leaves
        // the return value to the base class.
        contentType = (CommonContentType) getIntent().getSerializableExtra("extra_content_type");
        return super.readContentType(savedInstanceState);
    }
}
