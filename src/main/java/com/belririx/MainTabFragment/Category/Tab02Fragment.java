/*
 * Builds a category browsing screen from a cached quick-menu response. When DB.getQuickMenuListDTO
 * has no result, it fetches one through Retrofit and caches it, then runs initUI. initUI splits
 * the category items by id prefix into six top categories, each shown as five group titles over
 * three expandable two-column grids of deeper items. A title tap collapses the other sections
 * through RecyclerViewSetGone, refills its grid with the children that share the group's
 * five-character id prefix, and expands it; a repeat tap collapses it. A seventh block opens
 * family-site links or apps. setChildFragment pushes detail screens into a child container that
 * the back key pops.
 */
package com.belririx.MainTabFragment.Category;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList_Category;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList_FamilySite;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList_Service;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.ItemList.CateListParsingSet;
import com.belririx.R;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every view reference and category list in instance fields. initUI and the CetegorySet
 * methods assign them, and click handlers and RecyclerViewSetGone read them later. The handlers
 * are installed inside initUI only after the ExpandableLayout fields are set, and the user can
 * only tap once initUI has returned, which is after all title fields and NumTypeface_Bold are
 * assigned.
 */
public class Tab02Fragment extends Fragment {

    /**
     * Every findViewById in this class goes through this root. It is set before QuickMenuListCheck
     * runs, so initUI finds the views even when a network callback calls it well after
     * onCreateView has returned.
     */
    private View rootView;

    /**
     * CategoryArraySet fills these by the id prefixes "01" to "06". initUI then reads element 0 of
     * each as the top-level title and removes it, so afterwards each list holds only the group and
     * child items that the matching CetegorySet method splits by depth.
     */
    ArrayList<getQuickMenuList_Category.Item> CategoryArr01 = new ArrayList<>();
    ArrayList<getQuickMenuList_Category.Item> CategoryArr02 = new ArrayList<>();
    ArrayList<getQuickMenuList_Category.Item> CategoryArr03 = new ArrayList<>();
    ArrayList<getQuickMenuList_Category.Item> CategoryArr04 = new ArrayList<>();
    ArrayList<getQuickMenuList_Category.Item> CategoryArr05 = new ArrayList<>();
    ArrayList<getQuickMenuList_Category.Item> CategoryArr06 = new ArrayList<>();

    /**
     * QuickMenuListCheck assigns these straight from the cached DTO's itemList fields, so they are
     * the DTO's own list objects. The family-site list supplies the heading at index 0 and the
     * rows at indices 1 to 4; the category list is the input to CategoryArraySet.
     */
    List<getQuickMenuList_Service.Item> getQuickMenuList_Service_List;
    List<getQuickMenuList_FamilySite.Item> getQuickMenuList_FamilySite_List;
    List<getQuickMenuList_Category.Item> getQuickMenuList_Category_List;

    /**
     * Loaded from an asset at the end of initUI. The click handlers apply it to the title that was
     * just opened, and RecyclerViewSetGone swaps every title back to the regular asset font, so
     * only the last opened title looks bold.
     */
    Typeface NumTypeface_Bold;
    RequestManager mGlideRequestManager;

    /**
     * Holds the child fragment pushed by setChildFragment. It is shown while a child is pushed and
     * hidden again by the back-key listener when that listener pops the child back stack.
     */
    public FrameLayout child_fragment_Tab02;

    /**
     * Static reference overwritten on every onCreateView, so it points at the instance whose view
     * was created most recently, not necessarily one that is still attached.
     */
    public static Tab02Fragment Tab02Fragment_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        rootView = inflater.inflate(R.layout.fragment_tab02, container, false);
        mGlideRequestManager = Glide.with(this);
        // Set before QuickMenuListCheck so the static reference is already in place while the UI
        // is built or while the request is pending.
        Tab02Fragment_2 = this;

        // Either builds the UI at once from the cache or starts a request and returns. In the
        // second case this method returns the inflated but still empty layout, which the response
        // callback fills in later.
        QuickMenuListCheck();

        return rootView;
    }

    public void QuickMenuListCheck() {
        // Only getResult() being null counts as a cache miss. DB.getQuickMenuListDTO itself is
        // dereferenced, so it must be non-null whenever this runs.
        if (DB.getQuickMenuListDTO.getResult() == null)
            getQuickMenuList();
        else {
            // CategoryArraySet copies these items into the six CategoryArr lists, so the remove(0)
            // calls in initUI shrink only those copies. The cached category list keeps its
            // top-level items, which lets a later initUI repeat the same split.
            getQuickMenuList_Service_List = DB.getQuickMenuListDTO.getResult().getResultService().itemList;
            getQuickMenuList_FamilySite_List = DB.getQuickMenuListDTO.getResult().getResultFamilySite().itemList;
            getQuickMenuList_Category_List = DB.getQuickMenuListDTO.getResult().getResultCategory().itemList;
            // initUI reads all three lists, so it must only run after they are assigned, as here
            // or through the callback re-entering this method.
            initUI();
        }
    }

    public void getQuickMenuList() {
        // The loading overlay is hidden again in onResponse, at the end of initUI, or in onFailure
        // when the fragment is detached. A failure reported directly by Retrofit while attached
        // leaves it visible behind the retry dialog.
        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
        // A new service proxy is built on every call, including each retry from the dialog, from
        // whatever client APIClient.getClient() returns.
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views and show a dialog directly.
        apiService.getQuickMenuList().enqueue(new Callback<getQuickMenuList>() {
            @Override
            public void onResponse(Call<getQuickMenuList> call, Response<getQuickMenuList> response) {
                // Only a successful HTTP response is cached. Any other status is handled like a
                // network failure, so the retry dialog is shown and initUI is not run.
                if (response != null && response.isSuccessful()) {
                    // Storing the body in the static cache means any later QuickMenuListCheck,
                    // including one from a newly created instance of this fragment, finds a result
                    // and skips the request.
                    DB.getQuickMenuListDTO = response.body();
                    // Re-entering the check reads the three lists and builds the UI. If the stored
                    // body's getResult() is still null, the check starts another request instead.
                    QuickMenuListCheck();
                } else {
                    // Reusing the callback's own onFailure sends a non-2xx status down the same
                    // path as a transport error, so there is a single place that shows the dialog.
                    onFailure(call, new Exception("quick menu request was not successful"));
                }

                // Runs after both branches. On success initUI has already hidden the overlay, and
                // on the failure branch this is what hides it while the dialog is shown.
                MainActivity.Layout_Loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<getQuickMenuList> call, Throwable t) {
                // On network failure this dialog cannot be dismissed by back or an outside tap.
                // The user must retry, open the mobile web or quit. The builder takes
                // getContext(), so when the fragment is no longer attached no dialog is shown.
                if (getContext() == null) {
                    // With no context there is no dialog, so the overlay is hidden here; otherwise
                    // it would cover the screen with nothing the user can act on.
                    MainActivity.Layout_Loading.setVisibility(View.GONE);
                    return;
                }
                // The message and the three button labels are user-facing text. Each failure
                // builds a new dialog, so repeated failures show one dialog per failed call.
                new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                        .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Retrying runs the whole request path again, which shows the
                                // overlay and enqueues a fresh call, so a second failure brings up
                                // a new dialog.
                                getQuickMenuList();
                                dialog.dismiss();
                            }
                        }).setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens Var.ShareUrl in whatever app handles ACTION_VIEW for it. This path
                        // starts no new request, so the tab stays without content until one is
                        // made.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                        startActivity(intent);
                    }
                }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process, not just this screen.
                        System.exit(0);
                    }
                }).show();

                // Logged under the tag "error" with only the throwable's toString, so no stack
                // trace reaches the log.
                Log.d("error", t.toString());
                // Cancels a call that has already completed.
                call.cancel();
            }
        });
    }

    private void initUI() {
        // The close button leaves this tab by selecting the first bottom-navigation item rather
        // than by popping anything.
        ImageView mImageView = (ImageView) rootView.findViewById(R.id.Btn_Close);
        mImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                MainActivity.bottomNavigation.setCurrentItem(0);
            }
        });
        // Must come before the title reads below, because those read element 0 of each CategoryArr
        // list that this call fills.
        CategoryArraySet();

        // getView() returns null until onCreateView has returned. When initUI runs synchronously
        // from the cached path, this listener is therefore not installed here; setChildFragment
        // installs the same listener later.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The back key is consumed only when a child fragment is on the child back
                    // stack. Returning false otherwise lets the activity handle back as usual.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                            child_fragment_Tab02.setVisibility(View.GONE);
                            getChildFragmentManager().popBackStack();
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            });
        }

        // Looked up after the key listener is created, which works because the listener reads this
        // field only when a key arrives.
        child_fragment_Tab02 = (FrameLayout) rootView.findViewById(R.id.child_fragment_Tab02);

        TextView cateFamillyTitleView = (TextView) rootView.findViewById(R.id.TextView_CateFamilly);
        TextView cateGory01TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory01);
        TextView cateGory02TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory02);
        TextView cateGory03TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory03);
        TextView cateGory04TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory04);
        TextView cateGory05TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory05);
        TextView cateGory06TitleView = (TextView) rootView.findViewById(R.id.TextView_CateGory06);

        // Index 0 of the family-site list is used only as this section heading; CetegorySet_07
        // shows indices 1 to 4 as rows.
        cateFamillyTitleView.setText(getQuickMenuList_FamilySite_List.get(0).title);

        // Each of the six lists must hold at least one item here, or get(0) throws
        // IndexOutOfBoundsException. For example, no id starting with "04" leaves CategoryArr04
        // empty.
        cateGory01TitleView.setText(CategoryArr01.get(0).title);
        cateGory02TitleView.setText(CategoryArr02.get(0).title);
        cateGory03TitleView.setText(CategoryArr03.get(0).title);
        cateGory04TitleView.setText(CategoryArr04.get(0).title);
        cateGory05TitleView.setText(CategoryArr05.get(0).title);
        cateGory06TitleView.setText(CategoryArr06.get(0).title);

        // The first entry of each category is its top-level title, not a group
        CategoryArr01.remove(0);
        CategoryArr02.remove(0);
        CategoryArr03.remove(0);
        CategoryArr04.remove(0);
        CategoryArr05.remove(0);
        CategoryArr06.remove(0);

        // Assigned before the CetegorySet calls so that RecyclerViewSetGone, which touches all 18
        // sections, never meets a null layout once a handler runs.
        ExpandableLayout_Cate01_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate01_01);
        ExpandableLayout_Cate01_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate01_02);
        ExpandableLayout_Cate01_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate01_03);
        ExpandableLayout_Cate02_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate02_01);
        ExpandableLayout_Cate02_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate02_02);
        ExpandableLayout_Cate02_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate02_03);
        ExpandableLayout_Cate03_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate03_01);
        ExpandableLayout_Cate03_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate03_02);
        ExpandableLayout_Cate03_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate03_03);
        ExpandableLayout_Cate04_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate04_01);
        ExpandableLayout_Cate04_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate04_02);
        ExpandableLayout_Cate04_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate04_03);
        ExpandableLayout_Cate05_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate05_01);
        ExpandableLayout_Cate05_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate05_02);
        ExpandableLayout_Cate05_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate05_03);
        ExpandableLayout_Cate06_01 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate06_01);
        ExpandableLayout_Cate06_02 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate06_02);
        ExpandableLayout_Cate06_03 = (ExpandableLayout) rootView.findViewById(R.id.ExpandableLayout_Cate06_03);

        // Each call builds its own group and child lists, three adapters and five title handlers
        // for one top category, keeping them in locals captured by the handlers.
        CetegorySet_01();
        CetegorySet_02();
        CetegorySet_03();
        CetegorySet_04();
        CetegorySet_05();
        CetegorySet_06();

        // Fills the family-site rows, which use the family-site list rather than the category
        // lists.
        CetegorySet_07();


        // Code 0 matches none of the codes 11 to 63, so all 18 sections collapse and all 30 titles
        // get the regular style. This needs every title field, which the six CetegorySet calls
        // above have just assigned.
        RecyclerViewSetGone(0);

        // Loaded after the handlers are installed. Those handlers read the field only when tapped,
        // which cannot happen before initUI returns on the main thread.
        NumTypeface_Bold = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");

        // Hides the overlay on the cached path too, where no network callback would do it.
        MainActivity.Layout_Loading.setVisibility(View.GONE);
    }

    // Collapses every section except the one coded as category * 10 + section, and resets all title styles
    private void RecyclerViewSetGone(int ExpandLayout){
        // For example, code 52 leaves only ExpandableLayout_Cate05_02 alone and collapses the
        // other 17, while code 0 collapses all 18.
        if (ExpandLayout != 11)
            ExpandableLayout_Cate01_01.collapse();
        if (ExpandLayout != 12)
            ExpandableLayout_Cate01_02.collapse();
        if (ExpandLayout != 13)
            ExpandableLayout_Cate01_03.collapse();
        if (ExpandLayout != 21)
            ExpandableLayout_Cate02_01.collapse();
        if (ExpandLayout != 22)
            ExpandableLayout_Cate02_02.collapse();
        if (ExpandLayout != 23)
            ExpandableLayout_Cate02_03.collapse();
        if (ExpandLayout != 31)
            ExpandableLayout_Cate03_01.collapse();
        if (ExpandLayout != 32)
            ExpandableLayout_Cate03_02.collapse();
        if (ExpandLayout != 33)
            ExpandableLayout_Cate03_03.collapse();
        if (ExpandLayout != 41)
            ExpandableLayout_Cate04_01.collapse();
        if (ExpandLayout != 42)
            ExpandableLayout_Cate04_02.collapse();
        if (ExpandLayout != 43)
            ExpandableLayout_Cate04_03.collapse();
        if (ExpandLayout != 51)
            ExpandableLayout_Cate05_01.collapse();
        if (ExpandLayout != 52)
            ExpandableLayout_Cate05_02.collapse();
        if (ExpandLayout != 53)
            ExpandableLayout_Cate05_03.collapse();
        if (ExpandLayout != 61)
            ExpandableLayout_Cate06_01.collapse();
        if (ExpandLayout != 62)
            ExpandableLayout_Cate06_02.collapse();
        if (ExpandLayout != 63)
            ExpandableLayout_Cate06_03.collapse();

        // A new regular typeface is created from the asset on every call, that is once per title
        // tap. After this reset the tapped title's handler makes only that title navy and bold.
        Typeface NumTypeface = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareR.ttf");
        TextView_CateTitle01_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle01_01.setTypeface(NumTypeface);
        TextView_CateTitle01_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle01_02.setTypeface(NumTypeface);
        TextView_CateTitle01_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle01_03.setTypeface(NumTypeface);
        TextView_CateTitle01_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle01_04.setTypeface(NumTypeface);
        TextView_CateTitle01_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle01_05.setTypeface(NumTypeface);

        TextView_CateTitle02_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle02_01.setTypeface(NumTypeface);
        TextView_CateTitle02_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle02_02.setTypeface(NumTypeface);
        TextView_CateTitle02_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle02_03.setTypeface(NumTypeface);
        TextView_CateTitle02_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle02_04.setTypeface(NumTypeface);
        TextView_CateTitle02_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle02_05.setTypeface(NumTypeface);

        TextView_CateTitle03_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle03_01.setTypeface(NumTypeface);
        TextView_CateTitle03_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle03_02.setTypeface(NumTypeface);
        TextView_CateTitle03_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle03_03.setTypeface(NumTypeface);
        TextView_CateTitle03_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle03_04.setTypeface(NumTypeface);
        TextView_CateTitle03_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle03_05.setTypeface(NumTypeface);

        TextView_CateTitle04_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle04_01.setTypeface(NumTypeface);
        TextView_CateTitle04_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle04_02.setTypeface(NumTypeface);
        TextView_CateTitle04_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle04_03.setTypeface(NumTypeface);
        TextView_CateTitle04_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle04_04.setTypeface(NumTypeface);
        TextView_CateTitle04_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle04_05.setTypeface(NumTypeface);

        TextView_CateTitle05_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle05_01.setTypeface(NumTypeface);
        TextView_CateTitle05_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle05_02.setTypeface(NumTypeface);
        TextView_CateTitle05_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle05_03.setTypeface(NumTypeface);
        TextView_CateTitle05_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle05_04.setTypeface(NumTypeface);
        TextView_CateTitle05_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle05_05.setTypeface(NumTypeface);

        TextView_CateTitle06_01.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle06_01.setTypeface(NumTypeface);
        TextView_CateTitle06_02.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle06_02.setTypeface(NumTypeface);
        TextView_CateTitle06_03.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle06_03.setTypeface(NumTypeface);
        TextView_CateTitle06_04.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle06_04.setTypeface(NumTypeface);
        TextView_CateTitle06_05.setTextColor(Color.parseColor("#5E5E5E"));
        TextView_CateTitle06_05.setTypeface(NumTypeface);

    }

    /**
     * Title NN_01 to NN_05 show groups 0 to 4 of category NN. Titles 01 and 02 share section 01,
     * titles 03 and 04 share section 02, and title 05 alone uses section 03.
     */
    TextView TextView_CateTitle01_01, TextView_CateTitle01_02, TextView_CateTitle01_03, TextView_CateTitle01_04, TextView_CateTitle01_05;
    TextView TextView_CateTitle02_01, TextView_CateTitle02_02, TextView_CateTitle02_03, TextView_CateTitle02_04, TextView_CateTitle02_05;
    TextView TextView_CateTitle03_01, TextView_CateTitle03_02, TextView_CateTitle03_03, TextView_CateTitle03_04, TextView_CateTitle03_05;
    TextView TextView_CateTitle04_01, TextView_CateTitle04_02, TextView_CateTitle04_03, TextView_CateTitle04_04, TextView_CateTitle04_05;
    TextView TextView_CateTitle05_01, TextView_CateTitle05_02, TextView_CateTitle05_03, TextView_CateTitle05_04, TextView_CateTitle05_05;
    TextView TextView_CateTitle06_01, TextView_CateTitle06_02, TextView_CateTitle06_03, TextView_CateTitle06_04, TextView_CateTitle06_05;

    /**
     * The three grids of category 1, one inside each of ExpandableLayout_Cate01_01 to _03. Each
     * uses a two-column grid layout.
     */
    RecyclerView RecyclerView_Cate01_01;
    RecyclerView RecyclerView_Cate01_02;
    RecyclerView RecyclerView_Cate01_03;
    /**
     * Splits CategoryArr01 into groups (depth "2") and children (any other depth) in list order,
     * then wires five titles to three grids. Each grid shows the children of whichever group title
     * was tapped last among the titles that share it.
     */
    public void CetegorySet_01(){
        // These locals are captured by the anonymous listeners. A new call creates new lists and
        // adapters and replaces the old listeners, so no state carries over between calls.
        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        // depth is compared as the string "2", so a numeric depth value would never match. Every
        // item with a depth other than "2" becomes a child, whatever its level.
        for (int i = 0; i < CategoryArr01.size(); i++) {
            if (CategoryArr01.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr01.get(i));
            else
                CateChildArray.add(CategoryArr01.get(i));
        }

        // Each adapter is built over one of the three lists, which start empty. The handlers later
        // clear and refill those lists and then call notifyDataSetChanged.
        final CateGory3DepthAdapter CateGory3DepthAdapter_01_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_01_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_01_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate01_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate01_01);
        RecyclerView_Cate01_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate01_02);
        RecyclerView_Cate01_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate01_03);

        // Two columns per grid, so for example seven children fill four rows, with the last row
        // half full.
        RecyclerView_Cate01_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate01_01.setAdapter(CateGory3DepthAdapter_01_01);

        RecyclerView_Cate01_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate01_02.setAdapter(CateGory3DepthAdapter_01_02);

        RecyclerView_Cate01_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate01_03.setAdapter(CateGory3DepthAdapter_01_03);

        TextView_CateTitle01_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle01_01);
        TextView_CateTitle01_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle01_02);
        TextView_CateTitle01_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle01_03);
        TextView_CateTitle01_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle01_04);
        TextView_CateTitle01_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle01_05);

        // Reads groups 0 to 4, so the category needs at least five depth "2" items or get throws
        // IndexOutOfBoundsException. Any groups after the fifth get no title.
        TextView_CateTitle01_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle01_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle01_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle01_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle01_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle01_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses every other section and resets all title styles before this section's
                // state is examined.
                RecyclerViewSetGone(11);

                System.out.println("ExpandableLayout_Cate01_01.getExpansion() - " + ExpandableLayout_Cate01_01.getExpansion());

                // Collapses instead of refilling when this section is open and already shows this
                // group. For example, if group 0's id is "0102000", the prefix is "01020", and a
                // first child such as "0102003" matches.
                if (ExpandableLayout_Cate01_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate01_01.collapse();
                    return;
                }

                System.out.println("RecyclerView_Cate01_01 visible");
                // The grid list is rebuilt from scratch on each open. A child joins when its id
                // starts with the group id's first five characters, so a group id shorter than
                // five characters throws in substring.
                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }
                // Notifies after the list is fully rebuilt, so the grid sees the whole new set of
                // children before the section expands.
                CateGory3DepthAdapter_01_01.notifyDataSetChanged();

                ExpandableLayout_Cate01_01.expand();

                TextView_CateTitle01_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle01_01.setTypeface(NumTypeface_Bold);
            }
        });

        // Shares section 01 with the first title. If group 0's children are showing, the prefix
        // check fails, the list is refilled with group 1's children and the section stays open
        // with this title highlighted.
        TextView_CateTitle01_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 11 rather than a code of its own because this title's grid is
                // ExpandableLayout_Cate01_01, so that section must survive the collapse of the
                // others.
                RecyclerViewSetGone(11);

                if (ExpandableLayout_Cate01_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate01_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                ExpandableLayout_Cate01_01.expand();
                CateGory3DepthAdapter_01_01.notifyDataSetChanged();

                TextView_CateTitle01_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle01_02.setTypeface(NumTypeface_Bold);
            }
        });

        // The third and fourth titles share section 02 in the same way the first two share section
        // 01.
        TextView_CateTitle01_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(12);

                if (ExpandableLayout_Cate01_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate01_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                CateGory3DepthAdapter_01_02.notifyDataSetChanged();

                ExpandableLayout_Cate01_02.expand();

                TextView_CateTitle01_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle01_03.setTypeface(NumTypeface_Bold);
            }
        });

        TextView_CateTitle01_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(12);

                if (ExpandableLayout_Cate01_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate01_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                CateGory3DepthAdapter_01_02.notifyDataSetChanged();

                ExpandableLayout_Cate01_02.expand();

                TextView_CateTitle01_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle01_04.setTypeface(NumTypeface_Bold);
            }
        });

        // The fifth title is the only one that uses section 03, so it needs no prefix check: any
        // non-zero expansion means its own children are showing.
        TextView_CateTitle01_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(13);

                // A tap while closed fills and expands the section; a tap while open collapses it.
                // In both cases RecyclerViewSetGone has already reset this title to the regular
                // style.
                if (ExpandableLayout_Cate01_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }
                    CateGory3DepthAdapter_01_03.notifyDataSetChanged();

                    ExpandableLayout_Cate01_03.expand();

                    TextView_CateTitle01_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle01_05.setTypeface(NumTypeface_Bold);
                } else {
                    ExpandableLayout_Cate01_03.collapse();
                }
            }
        });

    }

    RecyclerView RecyclerView_Cate02_01;
    RecyclerView RecyclerView_Cate02_02;
    RecyclerView RecyclerView_Cate02_03;
    /**
     * Same structure as the first category over CategoryArr02, with codes 21 to 23. Here the
     * handlers apply the highlight before notifying the adapter, which makes no visible difference
     * because the section is expanded last.
     */
    public void CetegorySet_02(){
        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        // The split keeps the server's order, so the first five depth "2" items with the prefix
        // "02" decide which groups get titles.
        for (int i = 0; i < CategoryArr02.size(); i++) {
            if (CategoryArr02.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr02.get(i));
            else
                CateChildArray.add(CategoryArr02.get(i));
        }

        final CateGory3DepthAdapter CateGory3DepthAdapter_02_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_02_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_02_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate02_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate02_01);
        RecyclerView_Cate02_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate02_02);
        RecyclerView_Cate02_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate02_03);

        RecyclerView_Cate02_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate02_01.setAdapter(CateGory3DepthAdapter_02_01);

        RecyclerView_Cate02_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate02_02.setAdapter(CateGory3DepthAdapter_02_02);

        RecyclerView_Cate02_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate02_03.setAdapter(CateGory3DepthAdapter_02_03);

        TextView_CateTitle02_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle02_01);
        TextView_CateTitle02_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle02_02);
        TextView_CateTitle02_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle02_03);
        TextView_CateTitle02_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle02_04);
        TextView_CateTitle02_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle02_05);

        // At least five groups are needed here as well; with four, get(4) throws and none of the
        // handlers below are installed.
        TextView_CateTitle02_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle02_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle02_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle02_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle02_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle02_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(21);

                // Example: with section 02_01 open and showing group 1's children, a tap here
                // fails the prefix check, because group 0's five-character prefix differs, so the
                // list switches to group 0.
                if (ExpandableLayout_Cate02_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate02_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle02_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle02_01.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_02_01.notifyDataSetChanged();

                ExpandableLayout_Cate02_01.expand();
            }
        });

        TextView_CateTitle02_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses code 21 because this second title also draws into
                // ExpandableLayout_Cate02_01.
                RecyclerViewSetGone(21);

                if (ExpandableLayout_Cate02_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate02_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle02_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle02_02.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_02_01.notifyDataSetChanged();

                ExpandableLayout_Cate02_01.expand();
            }
        });

        TextView_CateTitle02_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 22 keeps ExpandableLayout_Cate02_02 open while the other sections close, so
                // a switch between the third and fourth titles refills the grid without a
                // collapse.
                RecyclerViewSetGone(22);

                if (ExpandableLayout_Cate02_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate02_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle02_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle02_03.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_02_02.notifyDataSetChanged();

                ExpandableLayout_Cate02_02.expand();
            }
        });

        TextView_CateTitle02_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(22);

                if (ExpandableLayout_Cate02_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate02_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle02_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle02_04.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_02_02.notifyDataSetChanged();

                ExpandableLayout_Cate02_02.expand();
            }
        });

        TextView_CateTitle02_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(23);

                // Only this handler writes Cate3depthArray_03 for this category, so the expansion
                // alone tells whether group 4's children are on screen.
                if (ExpandableLayout_Cate02_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }
                    TextView_CateTitle02_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle02_05.setTypeface(NumTypeface_Bold);

                    CateGory3DepthAdapter_02_03.notifyDataSetChanged();
                    ExpandableLayout_Cate02_03.expand();

                } else {
                    ExpandableLayout_Cate02_03.collapse();
                }
            }
        });

    }

    RecyclerView RecyclerView_Cate03_01;
    RecyclerView RecyclerView_Cate03_02;
    RecyclerView RecyclerView_Cate03_03;
    /**
     * Wires category 3 from CategoryArr03 with codes 31 to 33 and the same rule of five titles
     * over three grids.
     */
    public void CetegorySet_03(){
        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        // Items with prefix "03" arrive here after their top-level title has been removed, so
        // every remaining item is either a group or a child.
        for (int i = 0; i < CategoryArr03.size(); i++) {
            if (CategoryArr03.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr03.get(i));
            else
                CateChildArray.add(CategoryArr03.get(i));
        }

        final CateGory3DepthAdapter CateGory3DepthAdapter_03_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_03_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_03_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate03_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate03_01);
        RecyclerView_Cate03_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate03_02);
        RecyclerView_Cate03_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate03_03);

        RecyclerView_Cate03_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate03_01.setAdapter(CateGory3DepthAdapter_03_01);

        RecyclerView_Cate03_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate03_02.setAdapter(CateGory3DepthAdapter_03_02);

        RecyclerView_Cate03_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate03_03.setAdapter(CateGory3DepthAdapter_03_03);

        TextView_CateTitle03_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle03_01);
        TextView_CateTitle03_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle03_02);
        TextView_CateTitle03_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle03_03);
        TextView_CateTitle03_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle03_04);
        TextView_CateTitle03_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle03_05);

        TextView_CateTitle03_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle03_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle03_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle03_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle03_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle03_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(31);

                // The size check comes before get(0) in the condition, so an open but empty
                // section skips the prefix test instead of throwing.
                if (ExpandableLayout_Cate03_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate03_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle03_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle03_01.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_03_01.notifyDataSetChanged();

                ExpandableLayout_Cate03_01.expand();
            }
        });

        TextView_CateTitle03_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(31);

                if (ExpandableLayout_Cate03_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate03_01.collapse();
                    return;
                }

                // Clearing first means a group with no matching children leaves the grid empty,
                // and the section still expands with nothing in it.
                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle03_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle03_02.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_03_01.notifyDataSetChanged();

                ExpandableLayout_Cate03_01.expand();
            }
        });

        TextView_CateTitle03_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 32 spares ExpandableLayout_Cate03_02, which the third and fourth titles
                // share.
                RecyclerViewSetGone(32);

                if (ExpandableLayout_Cate03_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate03_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle03_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle03_03.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_03_02.notifyDataSetChanged();

                ExpandableLayout_Cate03_02.expand();
            }
        });

        TextView_CateTitle03_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(32);

                if (ExpandableLayout_Cate03_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate03_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle03_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle03_04.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_03_02.notifyDataSetChanged();

                ExpandableLayout_Cate03_02.expand();
            }
        });

        TextView_CateTitle03_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(33);

                // Unlike the shared sections, this one is toggled purely on its expansion.
                if (ExpandableLayout_Cate03_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }

                    TextView_CateTitle03_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle03_05.setTypeface(NumTypeface_Bold);

                    CateGory3DepthAdapter_03_03.notifyDataSetChanged();

                    ExpandableLayout_Cate03_03.expand();
                } else {
                    ExpandableLayout_Cate03_03.collapse();
                }
            }
        });

    }

    RecyclerView RecyclerView_Cate04_01;
    RecyclerView RecyclerView_Cate04_02;
    RecyclerView RecyclerView_Cate04_03;
    /**
     * Wires category 4 from CategoryArr04 with codes 41 to 43. As in the other categories, the
     * three grids get separate adapters, so refilling one list never changes another grid.
     */
    public void CetegorySet_04(){

        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        for (int i = 0; i < CategoryArr04.size(); i++) {
            if (CategoryArr04.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr04.get(i));
            else
                CateChildArray.add(CategoryArr04.get(i));
        }

        final CateGory3DepthAdapter CateGory3DepthAdapter_04_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_04_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_04_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate04_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate04_01);
        RecyclerView_Cate04_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate04_02);
        RecyclerView_Cate04_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate04_03);

        RecyclerView_Cate04_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate04_01.setAdapter(CateGory3DepthAdapter_04_01);

        RecyclerView_Cate04_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate04_02.setAdapter(CateGory3DepthAdapter_04_02);

        RecyclerView_Cate04_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate04_03.setAdapter(CateGory3DepthAdapter_04_03);

        TextView_CateTitle04_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle04_01);
        TextView_CateTitle04_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle04_02);
        TextView_CateTitle04_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle04_03);
        TextView_CateTitle04_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle04_04);
        TextView_CateTitle04_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle04_05);

        TextView_CateTitle04_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle04_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle04_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle04_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle04_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle04_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(41);

                // Collapsing here returns before the highlight lines, so after a repeat tap this
                // title keeps the regular style that RecyclerViewSetGone set.
                if (ExpandableLayout_Cate04_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate04_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle04_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle04_01.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_04_01.notifyDataSetChanged();

                ExpandableLayout_Cate04_01.expand();
            }
        });

        TextView_CateTitle04_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(41);

                if (ExpandableLayout_Cate04_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate04_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle04_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle04_02.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_04_01.notifyDataSetChanged();

                ExpandableLayout_Cate04_01.expand();
            }
        });

        TextView_CateTitle04_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap on the third title sends code 42, which collapses all 17 sections
                // other than ExpandableLayout_Cate04_02, including 04_01 if the first or second
                // title had opened it.
                RecyclerViewSetGone(42);

                if (ExpandableLayout_Cate04_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate04_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle04_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle04_03.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_04_02.notifyDataSetChanged();

                ExpandableLayout_Cate04_02.expand();
            }
        });

        TextView_CateTitle04_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(42);

                if (ExpandableLayout_Cate04_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate04_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle04_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle04_04.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_04_02.notifyDataSetChanged();

                ExpandableLayout_Cate04_02.expand();
            }
        });

        TextView_CateTitle04_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 43 keeps section 04_03, so the expansion check below still sees its current
                // state.
                RecyclerViewSetGone(43);

                if (ExpandableLayout_Cate04_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }

                    TextView_CateTitle04_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle04_05.setTypeface(NumTypeface_Bold);

                    CateGory3DepthAdapter_04_03.notifyDataSetChanged();

                    ExpandableLayout_Cate04_03.expand();
                } else {
                    ExpandableLayout_Cate04_03.collapse();
                }
            }
        });

    }

    RecyclerView RecyclerView_Cate05_01;
    RecyclerView RecyclerView_Cate05_02;
    RecyclerView RecyclerView_Cate05_03;
    /**
     * Wires category 5 from CategoryArr05 with codes 51 to 53.
     */
    public void CetegorySet_05(){

        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        for (int i = 0; i < CategoryArr05.size(); i++) {
            if (CategoryArr05.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr05.get(i));
            else
                CateChildArray.add(CategoryArr05.get(i));
        }

        final CateGory3DepthAdapter CateGory3DepthAdapter_05_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_05_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_05_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate05_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate05_01);
        RecyclerView_Cate05_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate05_02);
        RecyclerView_Cate05_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate05_03);

        RecyclerView_Cate05_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate05_01.setAdapter(CateGory3DepthAdapter_05_01);

        RecyclerView_Cate05_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate05_02.setAdapter(CateGory3DepthAdapter_05_02);

        RecyclerView_Cate05_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate05_03.setAdapter(CateGory3DepthAdapter_05_03);

        TextView_CateTitle05_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle05_01);
        TextView_CateTitle05_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle05_02);
        TextView_CateTitle05_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle05_03);
        TextView_CateTitle05_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle05_04);
        TextView_CateTitle05_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle05_05);

        TextView_CateTitle05_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle05_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle05_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle05_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle05_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle05_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(51);

                // The prefix test compares only the first child against the tapped group, which is
                // enough because every child in the list was filtered by a single group's prefix.
                if (ExpandableLayout_Cate05_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate05_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle05_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle05_01.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_05_01.notifyDataSetChanged();

                ExpandableLayout_Cate05_01.expand();
            }
        });

        TextView_CateTitle05_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(51);

                if (ExpandableLayout_Cate05_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate05_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle05_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle05_02.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_05_01.notifyDataSetChanged();

                ExpandableLayout_Cate05_01.expand();
            }
        });

        TextView_CateTitle05_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 52 belongs to the third and fourth titles of this category, which share
                // ExpandableLayout_Cate05_02.
                RecyclerViewSetGone(52);

                if (ExpandableLayout_Cate05_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate05_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle05_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle05_03.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_05_02.notifyDataSetChanged();

                ExpandableLayout_Cate05_02.expand();;
            }
        });

        TextView_CateTitle05_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(52);

                if (ExpandableLayout_Cate05_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate05_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle05_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle05_04.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_05_02.notifyDataSetChanged();

                ExpandableLayout_Cate05_02.expand();
            }
        });

        TextView_CateTitle05_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 53 spares section 05_03, which only this fifth title fills.
                RecyclerViewSetGone(53);

                if (ExpandableLayout_Cate05_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }

                    TextView_CateTitle05_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle05_05.setTypeface(NumTypeface_Bold);

                    CateGory3DepthAdapter_05_03.notifyDataSetChanged();

                    ExpandableLayout_Cate05_03.expand();
                } else {
                    ExpandableLayout_Cate05_03.collapse();
                }
            }
        });

    }

    RecyclerView RecyclerView_Cate06_01;
    RecyclerView RecyclerView_Cate06_02;
    RecyclerView RecyclerView_Cate06_03;
    /**
     * Wires category 6 from CategoryArr06 with codes 61 to 63, the last of the six categories
     * handled by RecyclerViewSetGone.
     */
    public void CetegorySet_06(){
        final ArrayList<getQuickMenuList_Category.Item> CateGroupArray = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> CateChildArray = new ArrayList<>();

        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_01 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_02 = new ArrayList<>();
        final ArrayList<getQuickMenuList_Category.Item> Cate3depthArray_03 = new ArrayList<>();

        for (int i = 0; i < CategoryArr06.size(); i++) {
            if (CategoryArr06.get(i).depth.equals("2"))
                CateGroupArray.add(CategoryArr06.get(i));
            else
                CateChildArray.add(CategoryArr06.get(i));
        }

        final CateGory3DepthAdapter CateGory3DepthAdapter_06_01 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_01);
        final CateGory3DepthAdapter CateGory3DepthAdapter_06_02 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_02);
        final CateGory3DepthAdapter CateGory3DepthAdapter_06_03 = new CateGory3DepthAdapter(getContext(), Cate3depthArray_03);

        RecyclerView_Cate06_01 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate06_01);
        RecyclerView_Cate06_02 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate06_02);
        RecyclerView_Cate06_03 = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Cate06_03);

        RecyclerView_Cate06_01.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate06_01.setAdapter(CateGory3DepthAdapter_06_01);

        RecyclerView_Cate06_02.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate06_02.setAdapter(CateGory3DepthAdapter_06_02);

        RecyclerView_Cate06_03.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView_Cate06_03.setAdapter(CateGory3DepthAdapter_06_03);

        TextView_CateTitle06_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle06_01);
        TextView_CateTitle06_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle06_02);
        TextView_CateTitle06_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle06_03);
        TextView_CateTitle06_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle06_04);
        TextView_CateTitle06_05 = (TextView) rootView.findViewById(R.id.TextView_CateTitle06_05);

        TextView_CateTitle06_01.setText(CateGroupArray.get(0).title);
        TextView_CateTitle06_02.setText(CateGroupArray.get(1).title);
        TextView_CateTitle06_03.setText(CateGroupArray.get(2).title);
        TextView_CateTitle06_04.setText(CateGroupArray.get(3).title);
        TextView_CateTitle06_05.setText(CateGroupArray.get(4).title);

        TextView_CateTitle06_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(61);

                // Example: after the first title opens group 0, a second tap finds the section
                // open and its first child sharing group 0's prefix, so the section collapses.
                if (ExpandableLayout_Cate06_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(0).id.substring(0, 5))) {
                    ExpandableLayout_Cate06_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(0).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle06_01.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle06_01.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_06_01.notifyDataSetChanged();

                ExpandableLayout_Cate06_01.expand();

            }
        });

        TextView_CateTitle06_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(61);

                if (ExpandableLayout_Cate06_01.getExpansion() != 0.0 && Cate3depthArray_01.size() != 0 && Cate3depthArray_01.get(0).id.startsWith(CateGroupArray.get(1).id.substring(0, 5))) {
                    ExpandableLayout_Cate06_01.collapse();
                    return;
                }

                Cate3depthArray_01.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(1).id.substring(0, 5)))
                        Cate3depthArray_01.add(CateChildArray.get(i));
                }

                TextView_CateTitle06_02.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle06_02.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_06_01.notifyDataSetChanged();

                ExpandableLayout_Cate06_01.expand();
            }
        });

        TextView_CateTitle06_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 62 pairs with ExpandableLayout_Cate06_02, which the third and fourth titles
                // share.
                RecyclerViewSetGone(62);

                if (ExpandableLayout_Cate06_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(2).id.substring(0, 5))) {
                    ExpandableLayout_Cate06_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(2).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle06_03.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle06_03.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_06_02.notifyDataSetChanged();

                ExpandableLayout_Cate06_02.expand();

            }
        });

        TextView_CateTitle06_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(62);

                if (ExpandableLayout_Cate06_02.getExpansion() != 0.0 && Cate3depthArray_02.size() != 0 && Cate3depthArray_02.get(0).id.startsWith(CateGroupArray.get(3).id.substring(0, 5))) {
                    ExpandableLayout_Cate06_02.collapse();
                    return;
                }

                Cate3depthArray_02.clear();
                for (int i = 0; i < CateChildArray.size(); i++) {
                    if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(3).id.substring(0, 5)))
                        Cate3depthArray_02.add(CateChildArray.get(i));
                }

                TextView_CateTitle06_04.setTextColor(Color.parseColor("#16325C"));
                TextView_CateTitle06_04.setTypeface(NumTypeface_Bold);

                CateGory3DepthAdapter_06_02.notifyDataSetChanged();

                ExpandableLayout_Cate06_02.expand();

            }
        });

        TextView_CateTitle06_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerViewSetGone(63);

                // When the fifth section is closed, this fills it with the children of group 4 and
                // expands it; otherwise it collapses it.
                if (ExpandableLayout_Cate06_03.getExpansion() == 0.0) {
                    Cate3depthArray_03.clear();
                    for (int i = 0; i < CateChildArray.size(); i++) {
                        if (CateChildArray.get(i).id.startsWith(CateGroupArray.get(4).id.substring(0, 5)))
                            Cate3depthArray_03.add(CateChildArray.get(i));
                    }

                    TextView_CateTitle06_05.setTextColor(Color.parseColor("#16325C"));
                    TextView_CateTitle06_05.setTypeface(NumTypeface_Bold);

                    CateGory3DepthAdapter_06_03.notifyDataSetChanged();

                    ExpandableLayout_Cate06_03.expand();
                } else {
                    ExpandableLayout_Cate06_03.collapse();
                }
            }
        });

    }

    /**
     * Fills the family-site rows from list indices 1 to 4 and routes each row's tap to
     * goToFamilyApp with an index 0 to 3. It needs at least three family-site entries, or the
     * reads of index 2 throw.
     */
    public void CetegorySet_07(){
        RelativeLayout Layout_CateTitle07_01 = (RelativeLayout)rootView.findViewById(R.id.Layout_CateTitle07_01);
        RelativeLayout Layout_CateTitle07_02 = (RelativeLayout)rootView.findViewById(R.id.Layout_CateTitle07_02);
        RelativeLayout Layout_CateTitle07_03 = (RelativeLayout)rootView.findViewById(R.id.Layout_CateTitle07_03);
        // The third and fourth rows start hidden and appear only when the list has enough entries.
        Layout_CateTitle07_03.setVisibility(View.GONE);
        RelativeLayout Layout_CateTitle07_04 = (RelativeLayout)rootView.findViewById(R.id.Layout_CateTitle07_04);
        Layout_CateTitle07_04.setVisibility(View.GONE);

        // Made visible here once a third row exists. This method never hides it, so otherwise it
        // keeps its layout default.
        RelativeLayout Layout_CateTitle07_0304 = (RelativeLayout)rootView.findViewById(R.id.Layout_CateTitle07_0304);

        TextView TextView_CateTitle07_01 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_01);
        TextView TextView_CateTitle07_01_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_01_02);
        TextView TextView_CateTitle07_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_02);
        TextView TextView_CateTitle07_02_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_02_02);
        TextView TextView_CateTitle07_03 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_03);
        TextView TextView_CateTitle07_03_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_03_02);
        TextView TextView_CateTitle07_04 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_04);
        TextView TextView_CateTitle07_04_02 = (TextView) rootView.findViewById(R.id.TextView_CateTitle07_04_02);

        // A null family with NORMAL gives the default typeface in normal style, overriding any
        // bold or custom font set in the layout.
        TextView_CateTitle07_01.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_01_02.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_02.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_02_02.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_03.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_03_02.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_04.setTypeface(null, Typeface.NORMAL);
        TextView_CateTitle07_04_02.setTypeface(null, Typeface.NORMAL);

        TextView_CateTitle07_01.setText(getQuickMenuList_FamilySite_List.get(1).title);
        TextView_CateTitle07_01_02.setText(getQuickMenuList_FamilySite_List.get(1).subTitle);
        TextView_CateTitle07_02.setText(getQuickMenuList_FamilySite_List.get(2).title);
        TextView_CateTitle07_02_02.setText(getQuickMenuList_FamilySite_List.get(2).subTitle);
        // More than three entries means index 3 exists. For example, size 4 shows the third row
        // but keeps the fourth hidden.
        if (getQuickMenuList_FamilySite_List.size() > 3) {
            TextView_CateTitle07_03.setText(getQuickMenuList_FamilySite_List.get(3).title);
            TextView_CateTitle07_03_02.setText(getQuickMenuList_FamilySite_List.get(3).subTitle);
            Layout_CateTitle07_03.setVisibility(View.VISIBLE);

            Layout_CateTitle07_0304.setVisibility(View.VISIBLE);
        }

        if (getQuickMenuList_FamilySite_List.size() > 4) {
            TextView_CateTitle07_04.setText(getQuickMenuList_FamilySite_List.get(4).title);
            TextView_CateTitle07_04_02.setText(getQuickMenuList_FamilySite_List.get(4).subTitle);
            Layout_CateTitle07_04.setVisibility(View.VISIBLE);
        }


        // Row 1 passes 0, which goToFamilyApp turns into list index 1, the entry whose text this
        // row shows.
        Layout_CateTitle07_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFamilyApp(0);
            }
        });

        Layout_CateTitle07_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFamilyApp(1);
            }
        });

        // Rows 3 and 4 pass 2 and 3, which launch fixed packages; list entries 3 and 4 supply only
        // the text of these rows.
        Layout_CateTitle07_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFamilyApp(2);
            }
        });

        Layout_CateTitle07_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFamilyApp(3);
            }
        });
    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads it back.
     */
    public static Tab02Fragment newInstance() {
        Bundle bundle = new Bundle();
        Tab02Fragment fragment = new Tab02Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Section NN_MM is the MM-th grid of category NN, and each one is collapsed or left open by
     * RecyclerViewSetGone according to the code NN*10+MM.
     */
    ExpandableLayout ExpandableLayout_Cate01_01;
    ExpandableLayout ExpandableLayout_Cate01_02;
    ExpandableLayout ExpandableLayout_Cate01_03;
    ExpandableLayout ExpandableLayout_Cate02_01;
    ExpandableLayout ExpandableLayout_Cate02_02;
    ExpandableLayout ExpandableLayout_Cate02_03;
    ExpandableLayout ExpandableLayout_Cate03_01;
    ExpandableLayout ExpandableLayout_Cate03_02;
    ExpandableLayout ExpandableLayout_Cate03_03;
    ExpandableLayout ExpandableLayout_Cate04_01;
    ExpandableLayout ExpandableLayout_Cate04_02;
    ExpandableLayout ExpandableLayout_Cate04_03;
    ExpandableLayout ExpandableLayout_Cate05_01;
    ExpandableLayout ExpandableLayout_Cate05_02;
    ExpandableLayout ExpandableLayout_Cate05_03;
    ExpandableLayout ExpandableLayout_Cate06_01;
    ExpandableLayout ExpandableLayout_Cate06_02;
    ExpandableLayout ExpandableLayout_Cate06_03;

    /**
     * Routes each category item by its first two id characters. An item joins only the first
     * prefix it matches, and ids starting with anything else are dropped. The lists are cleared
     * first, so each call fills them afresh.
     */
    public void CategoryArraySet(){
        // Clearing first keeps a repeat call from appending the same items twice.
        CategoryArr01.clear();
        CategoryArr02.clear();
        CategoryArr03.clear();
        CategoryArr04.clear();
        CategoryArr05.clear();
        CategoryArr06.clear();
        // Example: an id "0312..." goes to CategoryArr03, while an id "07..." or an empty id
        // matches no prefix and is dropped. A null id throws on startsWith.
        for (int i = 0; i < getQuickMenuList_Category_List.size(); i++) {
            if (getQuickMenuList_Category_List.get(i).id.startsWith("01"))
                CategoryArr01.add(getQuickMenuList_Category_List.get(i));
            else if (getQuickMenuList_Category_List.get(i).id.startsWith("02"))
                CategoryArr02.add(getQuickMenuList_Category_List.get(i));
            else if (getQuickMenuList_Category_List.get(i).id.startsWith("03"))
                CategoryArr03.add(getQuickMenuList_Category_List.get(i));
            else if (getQuickMenuList_Category_List.get(i).id.startsWith("04"))
                CategoryArr04.add(getQuickMenuList_Category_List.get(i));
            else if (getQuickMenuList_Category_List.get(i).id.startsWith("05"))
                CategoryArr05.add(getQuickMenuList_Category_List.get(i));
            else if (getQuickMenuList_Category_List.get(i).id.startsWith("06"))
                CategoryArr06.add(getQuickMenuList_Category_List.get(i));
        }
    }

    /**
     * Shows a fragment in the child container and makes the back key pop it. If the child is
     * already added, no transaction is committed, but the container is still made visible and the
     * key listener installed.
     */
    public void setChildFragment(Fragment child) {
        child_fragment_Tab02.setVisibility(View.VISIBLE);

        // Uses the child fragment manager, so these entries live on this fragment's own back
        // stack, which is the stack the key listener checks.
        FragmentTransaction childFragment = getChildFragmentManager().beginTransaction();

        if (!child.isAdded()) {
            childFragment.replace(R.id.child_fragment_Tab02, child);
            // Adding to the back stack is what makes getBackStackEntryCount non-zero, so the back
            // key pops this child instead of going to the activity.
            childFragment.addToBackStack(null);
            childFragment.commit();
        }

        // Installed here because getView() is non-null once the view exists; this covers the
        // cached path, where initUI ran before the view was attached.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                            child_fragment_Tab02.setVisibility(View.GONE);
                            getChildFragmentManager().popBackStack();

                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            });
        }


    }

    // 0 and 1 open the family site links, 2 and 3 launch the family apps or their store pages
    void goToFamilyApp(int appNum) {

        // An empty package name means there is no app to launch, which makes indices 0 and 1 skip
        // the block below.
        String PackageName = "";
        if (appNum == 0 || appNum == 1) {
            // appNum 0 or 1 maps to family-site index 1 or 2, the entries that CetegorySet_07
            // shows on the first two rows.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getQuickMenuList_FamilySite_List.get(appNum + 1).linkUrl));
            getContext().startActivity(intent);
        } else if (appNum == 2)
            PackageName = "com.ggook.domeme";
        else if (appNum == 3)
            PackageName = "com.domeggook.naggamamarket";

        if (PackageName.length() > 0) {
            try {
                // getLaunchIntentForPackage returns null when no launchable activity exists for
                // the package. addFlags then throws NullPointerException, which the catch turns
                // into the store fallback.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(PackageName);
                // NEW_TASK starts the other app in its own task instead of on top of this
                // activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                // The application context keeps the toast independent of the fragment's own
                // context.
                Toast.makeText(getContext().getApplicationContext(), "해당 어플리케이션이 설치되어있지않아 마켓으로 이동합니다.", Toast.LENGTH_LONG).show();
                // Opens the store details page for the same package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Prepares the parsing parameters for a category item list from the given link and shows that
     * list as a child screen.
     */
    public void DeppLinkset(String DeppLink) {
        // The result is stored in the static Var.ItemListParsingDTO_02, so the screen shown next
        // can read it without arguments.
        Var.ItemListParsingDTO_02 = new ItemListParsing("50", "1", "rd", "", DeppLink, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // The object is built and not stored; any effect comes from its constructor.
        new CateListParsingSet("", DeppLink, "", "", "", "", "", "", "", "", "", "", "", "");
        // Pushes the item list through setChildFragment, so the back key returns to this category
        // screen.
        setChildFragment(CateItemListFragment.newInstance());
    }
}
