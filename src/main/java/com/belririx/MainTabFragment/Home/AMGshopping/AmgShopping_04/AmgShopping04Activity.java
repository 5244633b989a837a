/*
 * Shows banner items from the list API in two side-by-side columns, fetched 20 per request and
 * extended with the next page when the scroll view reaches its bottom. getShingiList requests
 * CurrentPage. Its callback splits the enabled banners of the reply between two shared lists, then
 * either builds the screen through initUI on the first reply or tells both adapters how many rows
 * were appended. The scroll view field stays null until initUI runs, so it also marks whether the
 * first page has been shown. isLoading is set before each request and cleared in both callbacks,
 * which keeps the scroll listener from sending a second request for the same page.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_04;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingiList;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmgShopping04Activity extends AppCompatActivity {

	RequestManager mGlideRequestManager;

	/**
	 * Assigned only in initUI, so null means no page has been displayed yet; both network
	 * callbacks branch on this to tell the first page from later ones.
	 */
	NestedScrollView ScrollView_AmgShopping04;

	// 로딩
	RelativeLayout Layout_Loading;

	// 리스트 어댑터
	AmgShopping04Adapter AmgShopping04Adapter_Left;
	AmgShopping04Adapter AmgShopping04Adapter_Right;

	// 신기 날수 리스트 RetrofitDTO
	public getShingiList getShingiListDTO = new getShingiList();
	/**
	 * Both lists are handed to the adapters by reference in initUI, so items that
	 * ShingiListDTOSort appends here reach the adapters once notifyItemRangeInserted is called.
	 */
	public ArrayList<getShingList_Item.banner> getShingiListDTO_Left = new ArrayList<>();
	public ArrayList<getShingList_Item.banner> getShingiListDTO_Right = new ArrayList<>();

	// 현재 페이지
	int CurrentPage = 1;

	// 페이지 요청 진행 중 여부
	boolean isLoading = false;

	// 폰트 설정
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amg_shopping04);
		mGlideRequestManager = Glide.with(this);

		// 로딩 UI
		Layout_Loading = findViewById(R.id.Layout_Loading);

		// 신기 목록 가져오기
		getShingiList();
	}

	// 신기 목록 가져오기
	public void getShingiList() {

		// 로딩 시작
		Layout_Loading.setVisibility(View.VISIBLE);
		// The flag goes up before the asynchronous call, so a bottom-of-scroll event while the
		// request is in flight cannot start another; onResponse and onFailure both lower it.
		isLoading = true;

		// API 인터페이스 받아오기
		APIInterface mAPIInterface = APIClient.getClient().create(APIInterface.class);

		// API 쿼리 넣기
		mAPIInterface.getShingiList("snsHotIssue", Integer.toString(CurrentPage), "20", "").enqueue(new Callback<getShingiList>() {
			@Override
			public void onResponse(Call<getShingiList> call, Response<getShingiList> response) {
				isLoading = false;
				// An empty body on a later page rolls CurrentPage back, so the next scroll to the
				// bottom asks for the same page again; on the first page the scroll view is still
				// null and the counter stays at 1.
				if (response.body() == null) {
					if (ScrollView_AmgShopping04 != null) {
						CurrentPage--;
					}
					Layout_Loading.setVisibility(View.GONE);
					return;
				}
				// Row counts are read before ShingiListDTOSort appends, so they mark where each
				// column's new rows start; before initUI the adapters do not exist and these zeros
				// go unused.
				int CurrentPosition_Left = 0;
				int CurrentPosition_Right = 0;
				if(ScrollView_AmgShopping04 != null){
					CurrentPosition_Left = AmgShopping04Adapter_Left.getItemCount();
					CurrentPosition_Right = AmgShopping04Adapter_Right.getItemCount();
				}

				getShingiListDTO = new getShingiList();
				// The latest reply replaces the previous one, and its header's page count is what
				// the scroll listener compares with CurrentPage.
				getShingiListDTO = response.body();
				ShingiListDTOSort();
                 /*
                  * bannerList에 페이지 소팅
                  * */

				if (ScrollView_AmgShopping04 == null) {
					initUI();
				} else {

					// The number of new rows is the list size minus the old count: a column that
					// held 10 rows and now holds 15 gets 5 insertions starting at position 10.
					AmgShopping04Adapter_Left.notifyItemRangeInserted(CurrentPosition_Left, getShingiListDTO_Left.size() - CurrentPosition_Left);
					AmgShopping04Adapter_Right.notifyItemRangeInserted(CurrentPosition_Right, getShingiListDTO_Right.size() - CurrentPosition_Right);
				}

				// 로딩 종료
				Layout_Loading.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<getShingiList> call, Throwable t) {
				Log.d("error", t.toString());
				call.cancel();
				isLoading = false;
				// A failed request on a later page rolls CurrentPage back the same way as an empty
				// body, so the next scroll to the bottom retries that page.
				if (ScrollView_AmgShopping04 != null) {
					CurrentPage--;
				}
				Layout_Loading.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Runs once, from the first successful response: binds the title image and buttons, builds
	 * both columns over the shared lists and installs the bottom-of-scroll listener.
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void initUI() {

		// GlideRequestManager 설정
		ImageView ImageView_AmgShopping04 = findViewById(R.id.ImageView_AmgShopping04);
		mGlideRequestManager
				.load("http://img.domeggook.com/image/mobile/shingi/img_snsHotIssueTitleBnr.png")
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(ImageView_AmgShopping04);


		// 백 버튼 설정
		ImageView btn_back = findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 장바구니 버튼 설정
		ImageView btn_cart = findViewById(R.id.btn_cart);
		btn_cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AmgShopping04Activity.this, CartActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AmgShopping04Activity.this.startActivity(intent);
			}
		});

		// 왼쪽 리스트 RecyclerView 설정
		AmgShopping04Adapter_Left = new AmgShopping04Adapter(AmgShopping04Activity.this, mGlideRequestManager, getShingiListDTO_Left);
		RecyclerView RecyclerView_AmgShopping04_Left = findViewById(R.id.RecyclerView_AmgShopping04_Left);
		RecyclerView_AmgShopping04_Left.setLayoutManager(new LinearLayoutManager(AmgShopping04Activity.this));
		RecyclerView_AmgShopping04_Left.setAdapter(AmgShopping04Adapter_Left);
		// Each column is its own vertical RecyclerView inside the NestedScrollView; with nested
		// scrolling off, only the outer scroll view scrolls, and both columns move together.
		RecyclerView_AmgShopping04_Left.setNestedScrollingEnabled(false);

		// 오른쪽 리스트 RecyclerView 설정
		AmgShopping04Adapter_Right = new AmgShopping04Adapter(AmgShopping04Activity.this, mGlideRequestManager, getShingiListDTO_Right);
		RecyclerView RecyclerView_AmgShopping04_Right = findViewById(R.id.RecyclerView_AmgShopping04_Right);
		RecyclerView_AmgShopping04_Right.setLayoutManager(new LinearLayoutManager(AmgShopping04Activity.this));
		RecyclerView_AmgShopping04_Right.setAdapter(AmgShopping04Adapter_Right);
		RecyclerView_AmgShopping04_Right.setNestedScrollingEnabled(false);

		// 스크롤 뷰 스크롤 이벤트 확인
		ScrollView_AmgShopping04 = findViewById(R.id.ScrollView_AmgShopping04);
		// The listener fires on every scroll change in the window's view tree, so the checks
		// inside must hold off repeat requests on their own.
		ScrollView_AmgShopping04.getViewTreeObserver()
				.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						int scrollY = ScrollView_AmgShopping04.getScrollY();

						// The bottom of the single child minus the viewport height is the largest
						// reachable scrollY: a child ending at 3000 px in a 1200 px view gives
						// 1800, and a load starts only when scrollY equals exactly 1800.
						int getMeasuredHeight = ScrollView_AmgShopping04.getChildAt(0).getBottom();
						int ScrollViewHeight = ScrollView_AmgShopping04.getHeight();

						// Zero or less means the content does not fill the view, so scrolling
						// alone never triggers a load in that case.
						int ScrollPosition = getMeasuredHeight - ScrollViewHeight;

						// 스크롤이 최하단인 경우
						if (ScrollPosition > 0 && ScrollPosition == scrollY) {
							// 다음 페이지가 있는지 확인
							if (!isLoading && Integer.parseInt(getShingiListDTO.getResult().getHeader().getNumberOfPages()) > CurrentPage) {
								// The counter is advanced before the call because getShingiList
								// builds its query from CurrentPage; with 3 pages and CurrentPage
								// already 3, the comparison fails and nothing more is requested.
								CurrentPage++;
								// 다음 페이지 접속
								getShingiList();
							}
						}
					}
				});

		// 공유하기 SNS 버튼 설정
		findViewById(R.id.btn_wrap1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareDialog cdd = new ShareDialog(AmgShopping04Activity.this, DB.Share_Main_Shingi_04);
				cdd.show();
				// The window size is set after show(), so the share dialog spans the screen width
				// and wraps its content height.
				cdd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		});

		// 페이지 최상단 이동 버튼
		findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flinging at zero velocity replaces any fling still running, so leftover momentum
				// does not carry the view away from the top after the jump.
				ScrollView_AmgShopping04.fling(0);
				ScrollView_AmgShopping04.scrollTo(0, 0);
			}
		});

	}

	// 사용 가능 Item 소팅 함수
	private void ShingiListDTOSort(){
		// Only banners whose itemInfo enable value is the string "true" are kept. Each one goes
		// left when the right column is longer and right otherwise, so the right column ends equal
		// to or one longer than the left. For example, five enabled items into empty lists go
		// right, left, right, left, right, leaving right 3 and left 2; later pages continue from
		// the existing sizes.
		for(int i = 0 ; i < getShingiListDTO.getResult().getResultData().bannerList.size(); i++){
			if(getShingiListDTO.getResult().getResultData().bannerList.get(i).getItemInfo().getEnable().equals("true")){
                /*
                 *  i번째 itemInfoKey의 Enable 값이 true면
                 *  리스트에 넣어준다.
                 * */
				if (getShingiListDTO_Right.size() > getShingiListDTO_Left.size()) {
					getShingiListDTO_Left.add(getShingiListDTO.getResult().getResultData().bannerList.get(i));
				} else {
					getShingiListDTO_Right.add(getShingiListDTO.getResult().getResultData().bannerList.get(i));
				}
			}
		}
	}
}
