/*
 * Builds an A-to-Z city list for a sectioned list view from a CityBean. The constructor calls
 * buildSections, which filters each letter's group, appends the kept cities to items and records
 * where each letter begins. It then tags every row with the uppercase first letter of its getP()
 * value. getView and getHeaderView draw rows and letter headers from items and headerTitles, the
 * SectionIndexer methods map between sections and rows through sectionTitles and sectionPositions,
 * and row clicks reach the OnCityClickListener given at construction. buildSections runs only from
 * the constructor, so later changes to cityList do not change what is shown.
 */
package com.rallelin.mllmattress.adapter.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;
import com.rallelin.mllmattress.views.stickListView.StickHeaderProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter implements SectionIndexer, StickHeaderProvider {
    String[] hotCities;

    class CityViewHolder {
        private TextView cityText;
    }

    public CityListBean cityList;
    /**
     * Maps a letter to the index in items of its first city. "热" is put in with -1, and letters
     * with no visible cities get no key.
     */
    Map<String, Integer> letterPositions = new HashMap<String, Integer>();
    /**
     * Every visible city in letter order, all CityListBean.City objects; row positions everywhere
     * in this adapter are indexes into this list.
     */
    List<Object> items = new ArrayList<Object>();
    ArrayList<Integer> sectionStarts = new ArrayList<Integer>();
    ArrayList<String> letters = new ArrayList<>();
    Context context;
    /**
     * Letters that have at least one visible city, in order; getSections returns this array.
     */
    private String[] sectionTitles;
    /**
     * Starting row in items for the entry at the same index in sectionTitles.
     */
    private Integer[] sectionPositions;
    /**
     * Row index to the uppercase first letter of that row's getP(); the constructor fills it for
     * every row.
     */
    Map<Integer, String> headerTitles = new HashMap<Integer, String>();
    public CityBean cityBean;
    /**
     * Read by CityItemClickListener when a row is tapped, not when it is bound.
     */
    OnCityClickListener listener;

    /**
     * Receives the items index of the tapped row; getItem with that index gives the city.
     */
    public interface OnCityClickListener{
        void onCityClick(int position);
    }

    public CityListAdapter(Context context, String[] hotCities, CityBean cityList, OnCityClickListener listener) {
        // cityList must be set before buildSections, because buildSections reads its letter
        // groups; cityList.city_list must therefore be non-null.
        this.cityBean = cityList;
        this.cityList = cityList.city_list;
        buildSections();

        this.context = context;
        this.hotCities = hotCities;
        this.listener = listener;

        // Runs after buildSections so that items is filled. The cast holds because only
        // CityListBean.City lists are appended, and each getP() must be non-empty for charAt(0) to
        // succeed.
        for (int i = 0; i < items.size(); i++) {
            CityListBean.City city = (CityListBean.City) items.get(i);
            char letter = city.getP().toUpperCase().charAt(0);
            headerTitles.put(i, String.valueOf(letter));
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes to it change what the
     * adapter reports.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Appends each letter's visible cities in A to Z order; a letter without any gets no title.
     * It records where each letter starts and, in the position list, the index just past that
     * letter's last row. For example, A with 3 cities and B with 2 gives letterPositions A=0 and
     * B=3, and positions [0, 3, 5], of which the sections keep [0, 3].
     */
    private int[] buildSections() {
        List<Integer> sectionPositions = new ArrayList<Integer>();
        List<String> sectionTitles = new ArrayList<String>();

        // The "热" key is given -1, a position before the first city row. The position list starts
        // with 0, which becomes the first letter's start.
        letterPositions.put("热", -1);
        sectionPositions.add(0);

        // items.size() is read before addAll, so it is this letter's first row; adding the group's
        // size to it gives the row just past its end.
        List<CityListBean.City> cityA = filterVisibleCities(cityList.A);
        if (cityA != null && cityA.size() > 0) {
            sectionTitles.add("A");
            letterPositions.put("A", items.size());
            sectionPositions.add(items.size() + cityA.size());
            items.addAll(cityA);
        }

        List<CityListBean.City> cityB = filterVisibleCities(cityList.B);
        if (cityB != null && cityB.size() > 0) {
            sectionTitles.add("B");
            letterPositions.put("B", items.size());
            sectionPositions.add(items.size() + cityB.size());
            items.addAll(cityB);
        }

        List<CityListBean.City> cityC = filterVisibleCities(cityList.C);
        if (cityC != null && cityC.size() > 0) {
            sectionTitles.add("C");
            letterPositions.put("C", items.size());
            sectionPositions.add(items.size() + cityC.size());
            items.addAll(cityC);
        }

        List<CityListBean.City> cityD = filterVisibleCities(cityList.D);
        if (cityD != null && cityD.size() > 0) {
            sectionTitles.add("D");
            letterPositions.put("D", items.size());
            sectionPositions.add(items.size() + cityD.size());
            items.addAll(cityD);
        }

        List<CityListBean.City> cityE = filterVisibleCities(cityList.E);
        // filterVisibleCities returns null instead of an empty list, so this null check alone
        // skips an empty letter, the same as the added size check for A to D and Q.
        if (cityE != null) {
            sectionTitles.add("E");
            letterPositions.put("E", items.size());
            sectionPositions.add(items.size() + cityE.size());
            items.addAll(cityE);
        }

        List<CityListBean.City> cityF = filterVisibleCities(cityList.F);
        if (cityF != null) {
            sectionTitles.add("F");
            letterPositions.put("F", items.size());
            sectionPositions.add(items.size() + cityF.size());
            items.addAll(cityF);
        }

        List<CityListBean.City> cityG = filterVisibleCities(cityList.G);
        if (cityG != null) {
            sectionTitles.add("G");
            letterPositions.put("G", items.size());
            sectionPositions.add(items.size() + cityG.size());
            items.addAll(cityG);
        }

        List<CityListBean.City> cityH = filterVisibleCities(cityList.H);
        if (cityH != null) {
            sectionTitles.add("H");
            letterPositions.put("H", items.size());
            sectionPositions.add(items.size() + cityH.size());
            items.addAll(cityH);
        }

        List<CityListBean.City> cityI = filterVisibleCities(cityList.I);
        if (cityI != null) {
            sectionTitles.add("I");
            letterPositions.put("I", items.size());
            sectionPositions.add(items.size() + cityI.size());
            items.addAll(cityI);
        }

        List<CityListBean.City> cityJ = filterVisibleCities(cityList.J);
        if (cityJ != null) {
            sectionTitles.add("J");
            letterPositions.put("J", items.size());
            sectionPositions.add(items.size() + cityJ.size());
            items.addAll(cityJ);
        }

        List<CityListBean.City> cityK = filterVisibleCities(cityList.K);
        if (cityK != null) {
            sectionTitles.add("K");
            letterPositions.put("K", items.size());
            sectionPositions.add(items.size() + cityK.size());
            items.addAll(cityK);
        }

        List<CityListBean.City> cityL = filterVisibleCities(cityList.L);
        if (cityL != null) {
            sectionTitles.add("L");
            letterPositions.put("L", items.size());
            sectionPositions.add(items.size() + cityL.size());
            items.addAll(cityL);
        }

        List<CityListBean.City> cityM = filterVisibleCities(cityList.M);
        if (cityM != null) {
            sectionTitles.add("M");
            letterPositions.put("M", items.size());
            sectionPositions.add(items.size() + cityM.size());
            items.addAll(cityM);
        }

        List<CityListBean.City> cityN = filterVisibleCities(cityList.N);
        if (cityN != null) {
            sectionTitles.add("N");
            letterPositions.put("N", items.size());
            sectionPositions.add(items.size() + cityN.size());
            items.addAll(cityN);
        }

        List<CityListBean.City> cityO = filterVisibleCities(cityList.O);
        if (cityO != null) {
            sectionTitles.add("O");
            letterPositions.put("O", items.size());
            sectionPositions.add(items.size() + cityO.size());
            items.addAll(cityO);
        }

        List<CityListBean.City> cityP = filterVisibleCities(cityList.P);
        if (cityP != null) {
            sectionTitles.add("P");
            letterPositions.put("P", items.size());
            sectionPositions.add(items.size() + cityP.size());
            items.addAll(cityP);
        }

        List<CityListBean.City> cityQ = filterVisibleCities(cityList.Q);
        if (cityQ != null && cityQ.size() > 0) {
            sectionTitles.add("Q");
            letterPositions.put("Q", items.size());
            sectionPositions.add(items.size() + cityQ.size());
            items.addAll(cityQ);
        }

        List<CityListBean.City> cityR = filterVisibleCities(cityList.R);
        if (cityR != null) {
            sectionTitles.add("R");
            letterPositions.put("R", items.size());
            sectionPositions.add(items.size() + cityR.size());
            items.addAll(cityR);
        }

        List<CityListBean.City> cityS = filterVisibleCities(cityList.S);
        if (cityS != null) {
            sectionTitles.add("S");
            letterPositions.put("S", items.size());
            sectionPositions.add(items.size() + cityS.size());
            items.addAll(cityS);
        }

        List<CityListBean.City> cityT = filterVisibleCities(cityList.T);
        if (cityT != null) {
            sectionTitles.add("T");
            letterPositions.put("T", items.size());
            sectionPositions.add(items.size() + cityT.size());
            items.addAll(cityT);
        }

        List<CityListBean.City> cityU = filterVisibleCities(cityList.U);
        if (cityU != null) {
            sectionTitles.add("U");
            letterPositions.put("U", items.size());
            sectionPositions.add(items.size() + cityU.size());
            items.addAll(cityU);
        }

        List<CityListBean.City> cityV = filterVisibleCities(cityList.V);
        if (cityV != null) {
            sectionTitles.add("V");
            letterPositions.put("V", items.size());
            sectionPositions.add(items.size() + cityV.size());
            items.addAll(cityV);
        }

        List<CityListBean.City> cityW = filterVisibleCities(cityList.W);
        if (cityW != null) {
            sectionTitles.add("W");
            letterPositions.put("W", items.size());
            sectionPositions.add(items.size() + cityW.size());
            items.addAll(cityW);
        }

        List<CityListBean.City> cityX = filterVisibleCities(cityList.X);
        if (cityX != null) {
            sectionTitles.add("X");
            letterPositions.put("X", items.size());
            sectionPositions.add(items.size() + cityX.size());
            items.addAll(cityX);
        }

        List<CityListBean.City> cityY = filterVisibleCities(cityList.Y);
        if (cityY != null) {
            sectionTitles.add("Y");
            letterPositions.put("Y", items.size());
            sectionPositions.add(items.size() + cityY.size());
            items.addAll(cityY);
        }

        // Z records no end. With all 26 letters present, the position list holds 0 plus 25 ends,
        // exactly 26 entries, and entry 25 is Y's end, which is Z's start.
        List<CityListBean.City> cityZ = filterVisibleCities(cityList.Z);
        if (cityZ != null) {
            sectionTitles.add("Z");
            letterPositions.put("Z", items.size());
            items.addAll(cityZ);
        }


        // Holds the same values as this.sectionPositions, as a primitive array for the return
        // value.
        int[] positions = new int[sectionTitles.size()];

        this.sectionTitles = new String[sectionTitles.size()];
        this.sectionPositions = new Integer[sectionTitles.size()];

        // Copies the collected positions and titles into the arrays used by the SectionIndexer
        // methods. The position list is 0 and then each letter's end but Z's, so without Z it
        // has one entry more than the titles; each title takes its letter's start.
        for (int i = 0; i < sectionTitles.size(); i++) {
            positions[i] = sectionPositions.get(i);

            this.sectionTitles[i] = sectionTitles.get(i);
            this.sectionPositions[i] = sectionPositions.get(i);
        }

        return positions;
    }

    @Override
    public int getCount() {
        // Counts only city rows; headerTitles adds no rows of its own.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view brings its holder in the tag. The click listener is replaced on every
        // bind so that a recycled view reports its new position, not the one it was created for.
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mll_choose_city_item, parent, false);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // The row shows the city's getN() text.
        holder.cityText.setText(((CityListBean.City) items.get(position)).getN());
        holder.cityText.setOnClickListener(new CityItemClickListener(this, position));

        return convertView;
    }

    public int getPositionForLetter(String letter) {
        // The letter must have a key. A letter with no visible cities has none, and unboxing the
        // null lookup throws.
        return letterPositions.get(letter).intValue();
    }

    public Map<String, Integer> getLetterPositions() {
        return letterPositions;
    }

    @Override
    public Object[] getSections() {
        // Returns the internal array itself, one entry per letter with visible cities.
        return sectionTitles;
    }


    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped. With A and B starting at 0 and 3, section 5 becomes 1
        // and gives 3, and section -2 becomes 0 and gives 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after the position; the one before it holds the row.
        // With starts [0, 3], position 2 stops at i=1 and gives 0, and position 4 passes every
        // start and gives 1.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public View getHeaderView(int i, View convertView, final ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mll_choose_city_head_item, parent, false);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_head);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // i is looked up as a row index in headerTitles, so the header shows the letter of that
        // row.
        holder.cityText.setText(headerTitles.get(i));
        return convertView;
    }

    @Override
    public long getSectionId(int i) {
        // The letter's char code is the id, so every row of one letter shares it: 'A' gives 65.
        return headerTitles.get(i).charAt(0);
    }

    /**
     * The group's visible cities, or null when it has none (a null group too), so the letter gets
     * no section.
     */
    private List<CityListBean.City> filterVisibleCities(List<CityListBean.City> cities) {
        List<CityListBean.City> result = new ArrayList<>();
        if (cities != null) {
            // Keeps the group's order, so rows appear in the order the bean lists them.
            for (CityListBean.City city : cities) {
                if (TextUtils.isEmpty(city.getV()) && !TextUtils.equals("1", city.getV())) {
                    //v不为空或者v为1的字段是被屏蔽的城市
                    result.add(city);
                }
            }
        }
        return result.isEmpty() ? null : result;
    }
}
